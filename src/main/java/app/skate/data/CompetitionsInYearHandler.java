/*
 * Callback that takes one loaded competition year and merges it into the presenter's skater. It
 * creates the list of years on first use.
 */
package app.skate.data;

import java.util.ArrayList;
import java.util.List;

import app.skating.CompetitionsInYear;
import app.skating.CompleteSkater;

public final class CompetitionsInYearHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final SkaterPresenter presenter;

    /**
     * A year with competitions replaces the same season's entry or is added; a year without any
     * is left out, so the entries match the seasons EventLoader compares them with.
     */
    @Override
    public final Object invoke(Object value) {
        CompetitionsInYear competitionsInYear = (CompetitionsInYear) value;
        // getCompleteSkater throws when the presenter has no skater yet, so this callback must run
        // only after one has been set.
        CompleteSkater completeSkater = this.presenter.getCompleteSkater();
        if (completeSkater.competitionsInYears == null) {
            completeSkater.competitionsInYears = new ArrayList<>();
        }
        if (!competitionsInYear.getCompetitions().isEmpty()) {
            List<CompetitionsInYear> years = completeSkater.competitionsInYears;
            // Removing first keeps one entry per season. For example, loading season 2019 twice
            // leaves a single 2019 entry, holding the later result.
            years.removeIf(year -> year.getSeason() == competitionsInYear.getSeason());
            years.add(competitionsInYear);
        }
        return kotlin.Unit.INSTANCE;
    }

    public CompetitionsInYearHandler(SkaterPresenter presenter) {
        // Arity 1 matches the single argument that invoke takes.
        super(1);
        this.presenter = presenter;
    }
}
