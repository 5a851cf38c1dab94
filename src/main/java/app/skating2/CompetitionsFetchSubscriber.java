/*
 * Gathers one season's competitions. For each competition that streams in, it raises pending and
 * starts a seed-time request, and the CompetitionRecordsSubscriber for that request lowers pending
 * again. The year's Single succeeds either here, when the stream completes with nothing pending,
 * or in the subscriber whose answer brings pending to 0.
 */
package app.skating2;

import app.skating.Competition;
import app.skating.CompetitionsInYear;

public final class CompetitionsFetchSubscriber extends io.reactivex.observers.DisposableObserver {
    /**
     * Number of record requests started and not yet answered, shared with each
     * CompetitionRecordsSubscriber.
     */
    public int pending;
    public final SpeedSkatingRepository repository;
    public final int skaterId;
    public final CompetitionsInYear yearCompetitions;
    public final io.reactivex.SingleEmitter<CompetitionsInYear> callback;

    public CompetitionsFetchSubscriber(SpeedSkatingRepository repository, int skaterId, CompetitionsInYear yearCompetitions, io.reactivex.SingleEmitter callback) {
        super();
        this.repository = repository;
        this.skaterId = skaterId;
        this.yearCompetitions = yearCompetitions;
        this.callback = callback;
    }

    /**
     * ontvang een competitie en verzoek records voor deze competitie.
     */
    @Override
    public final void onNext(Object t) {
        Competition competition = (Competition)t;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(competition, "competition");

        ++this.pending;

        io.reactivex.Single.create(new SeedTimesLoader(skaterId, competition, this.repository))
                .subscribe(new CompetitionRecordsSubscriber(competition, this.yearCompetitions, this, callback));

    }

    // wanneer het verzoek gereed is
    @Override
    public final void onComplete() {

        System.out.println("aantalCompetities = " + this.pending);

        // A season without competitions never starts a record request, so the year is completed
        // here with an empty list.
        if (this.pending == 0) {
            callback.onSuccess(this.yearCompetitions);
        }



    }

    @Override
    public final void onError(Throwable ex) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ex, "ex");
        // tryOnError fails the year's Single, so the collector counts this year as answered.
        System.out.println("Internet api error " + ex.getMessage());
        // The year fails with the request, so the collector still hears from it.
        callback.tryOnError(ex);
    }
}
