/*
 * The two loads are joined by mergeArray, which completes only after both complete and fails on
 * the first error, disposing the other load. Only then does andThen subscribe to the store. The
 * skater sits in a field so that the per-year handler, the sort action and the records observer
 * can reach it. For this reason calls must not overlap: each call replaces the field that the
 * running loads read.
 */
package app.skate.data;

import java.util.List;

import app.skating.CompleteSkater;
import app.skating.Season;
import app.skating.SeasonBests;
import app.skating2.CompetitionYearLoader;
import app.skating2.SpeedSkatingRepository;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.rxkotlin.SubscribersKt;

/**
 * Brings a stored skater up to date: its personal records (MetadataCursorReader kind 1) and the
 * competitions of its seasons (subscribe) load side by side, then the skater is stored again.
 */
public final class CompleteSkaterUseCase implements SkaterCompletion, CompletableOnSubscribe {
    public final SkaterRepository skaterRepository;
    public final SpeedSkatingRepository api;
    public CompleteSkater completeSkater;

    public CompleteSkaterUseCase(SkaterRepository skaterRepository, SpeedSkatingRepository api) {
        this.skaterRepository = skaterRepository;
        this.api = api;
    }

    @Override
    public final Completable completeSkater(CompleteSkater completeSkater) {
        this.completeSkater = completeSkater;
        return Completable.mergeArray(Completable.create(new MetadataCursorReader(1, this)), Completable.create(this))
                .andThen(this.skaterRepository.saveSkater(completeSkater));
    }

    /**
     * Loads the competitions of every year from the first season to the last (the stored seasons
     * are sorted by start year); without seasons there is nothing to load.
     */
    @Override
    public final void subscribe(CompletableEmitter emitter) {
        SeasonBests seasonBests = this.completeSkater.seasonBests;
        List<Season> seasons = seasonBests != null ? seasonBests.getSeasons() : null;
        if (seasons == null || seasons.isEmpty()) {
            emitter.onComplete();
            return;
        }
        int firstYear = seasons.get(0).getStartYear();
        // The count is inclusive. For example, seasons starting in 2015 and 2018 give 2018 - 2015
        // + 1 = 4 years, so 2016 and 2017 are loaded even without a stored season.
        int yearCount = seasons.get(seasons.size() - 1).getStartYear() - firstYear + 1;
        CompetitionYearLoader loader = new CompetitionYearLoader(yearCount, firstYear, this.api, this.completeSkater.skater.getId());
        // Each loaded year goes to CompetitionYearHandler. SortCompetitionsAction runs on
        // completion with the emitter, and an error reaches the emitter through ThrowableHandler.
        SubscribersKt.subscribeBy(Observable.create(loader), new ThrowableHandler(emitter), new SortCompetitionsAction(this, emitter), new CompetitionYearHandler(this));
    }
}
