/*
 * Receives the seed-time records for one competition, stores them on it and adds it to the year's
 * list. It then lowers the pending counter it shares with its CompetitionsFetchSubscriber.
 * Whichever record request answers last, by success or failure, completes the year's Single with
 * the collected CompetitionsInYear. A failed request leaves its competition out of the year.
 */
package app.skating2;

import app.skating.Competition;
import app.skating.CompetitionsInYear;
import app.skating.SkaterRecord;

import java.util.List;

public final class CompetitionRecordsSubscriber extends io.reactivex.observers.DisposableSingleObserver {
    public final Competition competition;
    public final CompetitionsInYear yearCompetitions;
    public final CompetitionsFetchSubscriber parent;
    public final io.reactivex.SingleEmitter<CompetitionsInYear> callback;

    /**
     * ontvang de records en sla deze lokaal op.
     * @param t De records.
     */
    @Override
    public final void onSuccess(Object t) {
        List<SkaterRecord> records = (List)t;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(records, "records");

        this.competition.times = records;

        this.yearCompetitions.getCompetitions().add(this.competition);
        // pending is owned by the parent and raised once per competition in its onNext, so
        // reaching 0 means every record request started for this year has answered.
        --this.parent.pending;
        if (this.parent.pending == 0) {
            this.callback.onSuccess(this.yearCompetitions);
        }

    }

    @Override
    public final void onError(Throwable e) {
        --this.parent.pending;
        if (this.parent.pending == 0)
            this.callback.onSuccess(this.yearCompetitions);

    }

    public CompetitionRecordsSubscriber(Competition competition, CompetitionsInYear yearCompetitions, CompetitionsFetchSubscriber parent, io.reactivex.SingleEmitter<CompetitionsInYear> callback) {
        super();
        this.competition = competition;
        this.yearCompetitions = yearCompetitions;
        this.parent = parent;
        this.callback = callback;
    }
}
