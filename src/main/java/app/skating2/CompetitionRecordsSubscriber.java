package app.skating2;

import app.skating.Competition;
import app.skating.CompetitionsInYear;
import app.skating.SkaterRecord;

import java.util.List;

/**
 * Handles the seed times of one competition; whichever outstanding request finishes last hands
 * yearCompetitions to callback.
 */
public final class CompetitionRecordsSubscriber extends r7.c {
    public final Competition competition;
    public final CompetitionsInYear yearCompetitions;
    public final CompetitionsFetchSubscriber parent;
    public final c7.k_2<CompetitionsInYear> callback;

    /**
     * ontvang de records en sla deze lokaal op.
     * @param t De records.
     */
    @Override
    public final void a(Object t) {
        List<SkaterRecord> records = (List)t;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(records, "records");

        Competition competition = this.competition;
        // Only competitions whose seed times arrived are added; on error the competition is left
        // out of the year.
        competition.setTimes(records);

        this.yearCompetitions.getCompetitions().add(competition);
        CompetitionsFetchSubscriber fetchParent = this.parent;
        // pending is shared with the parent; reaching 0 here means this was the last outstanding
        // request.
        --fetchParent.pending;
        if (fetchParent.pending == 0) {
            ((n7.a_2.a_3) this.callback).b(this.yearCompetitions);
        }

    }

    @Override
    public final void onError(Throwable e) {
        CompetitionsFetchSubscriber parent = this.parent;
        --parent.pending;
        if (parent.pending == 0)
            ((n7.a_2.a_3) callback).b(this.yearCompetitions);

    }

    public CompetitionRecordsSubscriber(Competition competition, CompetitionsInYear yearCompetitions, CompetitionsFetchSubscriber parent, c7.k_2<CompetitionsInYear> callback) {
        super();
        this.competition = competition;
        this.yearCompetitions = yearCompetitions;
        this.parent = parent;
        this.callback = callback;
    }
}
