/*
 * Single source that, on each subscription, enqueues an asynchronous personal-records request for
 * skaterId; PersonalRecordsCallback then completes the emitter.
 */
package app.skating2;

public final class PersonalRecordsLoader implements io.reactivex.SingleOnSubscribe {
    public final SpeedSkatingRepository repository;
    public final int skaterId;

    @Override
    public final void subscribe(io.reactivex.SingleEmitter emitter) {
        repository.api.getPersonalRecords(skaterId).enqueue(
                new PersonalRecordsCallback(emitter));

    }

    public PersonalRecordsLoader(SpeedSkatingRepository repository, int skaterId) {
        this.repository = repository;
        this.skaterId = skaterId;
    }
}
