package app.sylelia.ui;

import app.skating.Competition;
import app.skating.CompetitionsInYear;

import java.util.List;

public final class SpeedCardClickHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function3<Integer, Integer, Integer, kotlin.Unit> {
    public final SkaterDetailPresenter $fragment;

    public SpeedCardClickHandler(SkaterDetailPresenter paramFragment) {
        super(3);
        this.$fragment = paramFragment;
    }

    /**
     * year indexes competitionsInYear, and speedCardIndex indexes that year's competitions.
     * entryIndex is passed to showEntry unchanged. A null anywhere in the chain shows a null
     * competition.
     */
    public final void invoke(int year, int speedCardIndex, int entryIndex) {
        String str = "tijdenclick " + year + ' ' + speedCardIndex + ' ' + entryIndex;
        System.out.println((Object) str);
        SkaterDetailPresenter $this$apply = this.$fragment;
        // competitionsInYear is rebuilt from history on every click, before indexing, so that the
        // indices follow the displayed list.
        $this$apply.skaterResult.competitionsInYears = kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) kotlin.collections.CollectionsKt.filterNotNull($this$apply.history));
        List<CompetitionsInYear> seasonBestList;
        CompetitionsInYear season;
        List<Competition> seasonBests;
        Competition seasonBest;
        if ((seasonBestList = $this$apply.skaterResult.competitionsInYears) != null &&
                (season = seasonBestList.get(year)) != null && (seasonBests = season.getCompetitions()) != null) {
            seasonBest = seasonBests.get(speedCardIndex);
        } else {
            seasonBest = null;
        }
        (($this$apply.getView())).showEntry(seasonBest, entryIndex);
    }

    @Override
    public final kotlin.Unit invoke(Integer year, Integer speedCardIndex, Integer entryIndex) {
        invoke(year.intValue(), speedCardIndex.intValue(), entryIndex.intValue());
        return kotlin.Unit.INSTANCE;
    }
}
