package app.sylelia.ui;

import app.skating.CompetitionsInYear;
import app.skating.Season;
import app.skating.SeasonBests;
import app.skating.SkaterRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * invoke(int, int) handles a click on a record in the season list. invoke(Object) handles a
 * delivered list of competitions.
 */
public final class ResultsUpdateHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2, kotlin.jvm.functions.Function1 {
    public final SkaterDetailPresenter presenter;

    public ResultsUpdateHandler(SkaterDetailPresenter presenter) {
        super(2);
        this.presenter = presenter;
    }

    /**
     * seasonIndex is an index into the season list, not a calendar year. speedCardIndex is an index into
     * that season's records. If any link in the chain is null, the selection is null. An index out
     * of range still throws from List.get.
     */
    public final void invoke(int seasonIndex, int speedCardIndex) {
        System.out.println("tijdenclick " + seasonIndex + ' ' + speedCardIndex);

        SeasonBests seasonBest = this.presenter.skaterResult.seasonBests;
        List<Season> seasonBestList;
        Season season;
        List<SkaterRecord> seasonRecords;
        SkaterRecord seasonRecord;
        if (seasonBest != null && (seasonBestList = seasonBest.getSeasons()) != null &&
                (season = seasonBestList.get(seasonIndex)) != null && (seasonRecords = season.getRecordList()) != null) {
            seasonRecord = seasonRecords.get(speedCardIndex);
        } else {
            seasonRecord = null;
        }
        // A null record is still passed on, so selectEntry gets called on every click.
        SkaterDetailPresenter.selectEntry(this.presenter, seasonRecord);
    }

    @Override
    public Object invoke(Object seasonIndex, Object speedCardIndex) {
        invoke(((Number) seasonIndex).intValue(), ((Number) speedCardIndex).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object value) {
        // In remote mode the list argument is ignored. The call only starts another fetch, and
        // only while hasMoreToLoad is set.
        List list = (List) value;
        if (presenter.useRemoteSource) {
            if (presenter.hasMoreToLoad) {
                // load the competitions on the io scheduler and deliver them on the presenter's scheduler
                io.reactivex.Completable completion = presenter.loadUseCase.completeSkater(presenter.skaterResult)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(presenter.scheduler);
                // Results go to CompleteSkaterHandler and failures to ErrorLogger. The
                // subscription is added to the presenter's disposables so that it belongs to the
                // presenter's lifetime.
                presenter.disposables.add(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(completion,
                        ErrorLogger.instance, new CompleteSkaterHandler(presenter)));
            }
        } else {
            // This must be read before the placeholder is added. It decides between a full
            // showCompetitions and an incremental notify.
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
                detailView.showCompetitions(presenter.history);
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
