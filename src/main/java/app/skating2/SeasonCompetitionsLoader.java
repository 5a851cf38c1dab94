/*
 * Observable source of one skater's competitions in one season: subscribing enqueues the request,
 * and CompetitionsCallback emits the competitions one by one and then completes.
 */
package app.skating2;

public final class SeasonCompetitionsLoader implements io.reactivex.ObservableOnSubscribe {
    public final SpeedSkatingRepository repository;
    public final int skaterId;
    public final int year;

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter emitter) {

        // Boxed to match the API's Integer parameter; it is never null here, so the season query
        // is always sent.
        Integer season = this.year;
        repository.api.getSkaterCompetitions(this.skaterId, season).enqueue(
                new CompetitionsCallback(emitter));
    }

    public SeasonCompetitionsLoader(int skaterId, int year, SpeedSkatingRepository repository) {
        this.repository = repository;
        this.skaterId = skaterId;
        this.year = year;
    }
}
