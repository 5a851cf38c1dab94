/*
 * On each subscription, asynchronously requests the season bests for skaterId through the
 * repository's API and lets SeasonBestsCallback pass the result or the error to the emitter.
 */
package app.skating2;

public final class SeasonBestsLoader implements io.reactivex.SingleOnSubscribe {
    public final SpeedSkatingRepository repository;
    public final int skaterId;

    public SeasonBestsLoader(SpeedSkatingRepository repository, int skaterId) {
        this.repository = repository;
        this.skaterId = skaterId;
    }

    @Override
    public final void subscribe(io.reactivex.SingleEmitter emitter) {

        repository.api.getSeasonBests(skaterId).enqueue(
                new SeasonBestsCallback(emitter));

    }
}
