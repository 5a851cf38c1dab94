package app.sylelia.ui;

import app.skating.CompetitionsInYear;
import app.skating.Season;
import app.skating.SeasonBests;
import app.skating.SkaterRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * invoke handles a click on a record in the season list. c handles a delivered list of
 * competitions.
 */
public final class ResultsUpdateHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2, kotlin.jvm.functions.Function1 {
    public final SkaterDetailPresenter $fragment;

    public ResultsUpdateHandler(SkaterDetailPresenter paramFragment) {
        super(2);
        this.$fragment = paramFragment;
    }

    /**
     * year is an index into the season list, not a calendar year. speedCardIndex is an index into
     * that season's records. If any link in the chain is null, the selection is null. An index out
     * of range still throws from List.get.
     */
    public final void invoke(int year, int speedCardIndex) {
        String str = "tijdenclick " + year + ' ' + speedCardIndex;
        System.out.println((Object) str);

        SkaterDetailPresenter $this$apply = this.$fragment;
        SeasonBests seasonBest = $this$apply.skaterResult.seasonBests;
        List<Season> seasonBestList;
        Season season;
        List<SkaterRecord> seasonRecords;
        SkaterRecord seasonRecord;
        if (seasonBest != null && (seasonBestList = seasonBest.getSeasons()) != null &&
                (season = seasonBestList.get(year)) != null && (seasonRecords = season.getRecordList()) != null) {
            seasonRecord = seasonRecords.get(speedCardIndex);
        } else {
            seasonRecord = null;
        }
        // A null record is still passed on, so selectEntry gets called on every click.
        SkaterDetailPresenter.selectEntry($this$apply, seasonRecord);
    }

    @Override
    public Object invoke(Object paramObject1, Object paramObject2) {
        invoke(((Number) paramObject1).intValue(), ((Number) paramObject2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object paramObject) {
        // In remote mode the list argument is ignored. The call only starts another fetch, and
        // only while hasMoreToLoad is set.
        List list = (List) paramObject;
        SkaterDetailPresenter presenter = this.$fragment;
        if (presenter.useRemoteSource) {
            if (presenter.hasMoreToLoad) {
                // load the competitions on the io scheduler and deliver them on the presenter's scheduler
                io.reactivex.Completable single = presenter.loadUseCase.completeSkater(presenter.skaterResult);
                io.reactivex.Scheduler ioScheduler = io.reactivex.schedulers.Schedulers.io();
                if (ioScheduler == null) {
                    throw new NullPointerException("scheduler is null");
                }
                io.reactivex.Completable subscribed = single.subscribeOn(ioScheduler);
                io.reactivex.Scheduler observeScheduler = presenter.scheduler;
                if (observeScheduler == null) {
                    throw new NullPointerException("scheduler is null");
                }
                // Results go to CompleteSkaterHandler and failures to ErrorLogger. The
                // subscription is added to the presenter's disposables so that it belongs to the
                // presenter's lifetime.
                io.reactivex.disposables.Disposable disposable = io.reactivex.rxkotlin.SubscribersKt.subscribeBy(subscribed.observeOn(observeScheduler),
                        ErrorLogger.instance, new CompleteSkaterHandler(presenter));
                io.reactivex.disposables.CompositeDisposable disposables = presenter.disposables;
                disposables.add(disposable);
            }
        } else {
            // This must be read before the placeholder is added. It decides between a full
            // showSeasonBests and an incremental notify.
            boolean empty = presenter.history.isEmpty();
            int added = 0;
            if (empty) {
                // trailing placeholder entry, new years are inserted before it
                presenter.history.add(0, null);
            }
            for (CompetitionsInYear competitionsInYear : (List<CompetitionsInYear>) list) {
                // Years with no competitions are skipped and are not counted in added.
                if (competitionsInYear.getCompetitions().size() != 0) {
                    ArrayList history = presenter.history;
                    // Inserting at size - 1 keeps the null placeholder last. For example, [A,
                    // null] plus B gives [A, B, null].
                    history.add(history.size() - 1, competitionsInYear);
                    added++;
                }
            }
            SkaterDetailView detailView = presenter.getView();
            if (empty) {
                detailView.showSeasonBests(presenter.history);
            } else {
                // added can be 0 when every year in the batch was empty.
                detailView.notifyCompetitionsAdded(added);
            }
            if (presenter.initialized) {
                presenter.getView().hideProgress();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
