package app.skate.data;

import java.util.List;

import app.skating.Season;
import app.skating.SeasonBests;
import app.sylelia.ui.SeasonComparator;
import io.reactivex.CompletableEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Puts the loaded season bests into the presenter's skater and goes on to the competitions of
 * their seasons (CrashReportSender), which complete the emitter.
 */
public final class SeasonBestsHandler implements SingleObserver<SeasonBests> {

    public final SkaterPresenter presenter;
    public final CompletableEmitter emitter;

    public SeasonBestsHandler(SkaterPresenter presenter, CompletableEmitter emitter) {
        this.presenter = presenter;
        this.emitter = emitter;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onSuccess(SeasonBests seasonBests) {
        List<Season> seasons = seasonBests.getSeasons();
        // Sorted by start year, as the detail screen keeps them, so first and last bound the years.
        if (seasons != null && seasons.size() > 1) {
            kotlin.collections.CollectionsKt.sortWith(seasons, new SeasonComparator<>());
        }
        this.presenter.getCompleteSkater().seasonBests = seasonBests;
        if (seasons == null || seasons.isEmpty()) {
            this.emitter.onComplete();
            return;
        }
        this.presenter.firstYear = seasons.get(0).getStartYear();
        this.presenter.lastYear = seasons.get(seasons.size() - 1).getStartYear();
        new CrashReportSender(this.presenter).subscribe(this.emitter);
    }

    @Override
    public final void onError(Throwable error) {
        // After another load has failed the emitter is disposed and this error is dropped.
        this.emitter.tryOnError(error);
    }
}
