/*
 * Turns a click on a record inside a competition row into a view call. It rebuilds
 * competitionsInYears from the presenter's history, looks up the chosen competition and asks the
 * view to show it along with the entry index.
 */
package app.sylelia.ui;

import app.skating.Competition;
import app.skating.CompetitionsInYear;

import java.util.List;

public final class SpeedCardClickHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function3<Integer, Integer, Integer, kotlin.Unit> {
    public final SkaterDetailPresenter presenter;

    public SpeedCardClickHandler(SkaterDetailPresenter presenter) {
        super(3);
        this.presenter = presenter;
    }

    /**
     * yearIndex indexes competitionsInYear, and speedCardIndex indexes that year's competitions.
     * entryIndex is passed to showEntry unchanged. A null anywhere in the chain shows a null
     * competition.
     */
    public final void invoke(int yearIndex, int speedCardIndex, int entryIndex) {
        System.out.println("tijdenclick " + yearIndex + ' ' + speedCardIndex + ' ' + entryIndex);
        // filterNotNull drops the trailing null placeholder, so year indices match history
        // positions; for example history [y0, y1, null] gives [y0, y1], and yearIndex 1 picks y1.
        presenter.skaterResult.competitionsInYears = kotlin.collections.CollectionsKt.toMutableList(kotlin.collections.CollectionsKt.filterNotNull(presenter.history));
        List<CompetitionsInYear> years;
        CompetitionsInYear yearCompetitions;
        List<Competition> competitions;
        Competition competition;
        // Only null links fall back to a null competition; an index out of range still throws from
        // List.get.
        if ((years = presenter.skaterResult.competitionsInYears) != null &&
                (yearCompetitions = years.get(yearIndex)) != null && (competitions = yearCompetitions.getCompetitions()) != null) {
            competition = competitions.get(speedCardIndex);
        } else {
            competition = null;
        }
        presenter.getView().showEntry(competition, entryIndex);
    }

    @Override
    public final kotlin.Unit invoke(Integer yearIndex, Integer speedCardIndex, Integer entryIndex) {
        invoke(yearIndex.intValue(), speedCardIndex.intValue(), entryIndex.intValue());
        return kotlin.Unit.INSTANCE;
    }
}
