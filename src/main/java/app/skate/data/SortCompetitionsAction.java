package app.skate.data;

import java.util.List;

public final class SortCompetitionsAction extends m8.e_2 implements l8.a_2 {

    public final CompleteSkaterUseCase owner;
    public final c7.b_2 callback;

    @Override
    public final Object a() {
        List competitionsInYears = this.owner.completeSkater.competitionsInYears;
        // Sorting is skipped for null lists and single entries, but the callback is still called.
        if (competitionsInYears != null && competitionsInYears.size() > 1) {
            // Sorts the list in place by season.
            e8.c.t(competitionsInYears, new CompetitionComparator<>());
        }
        ((l7.c.a_2) this.callback).a();
        return kotlin.Unit.INSTANCE;
    }

    public SortCompetitionsAction(CompleteSkaterUseCase owner, l7.c.a_2 callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }
}
