/*
 * Presenter callback used in two ways: as the completion action of the per-year competition
 * stream, and as the click action for personal-record rows. Both paths read and change the
 * presenter's history, skaterResult and initialized state directly.
 */
package app.sylelia.ui;

import com.google.firebase.perf.metrics.Trace;

import app.skating.CompetitionsInYear;
import app.skating.PrClass;
import app.skating.SkaterRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * invoke(Object) selects a personal record by index. invoke() drops the newest history entry,
 * shows the rest and stops the load trace.
 */
public final class TimeClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1, kotlin.jvm.functions.Function0 {
    public final SkaterDetailPresenter presenter;

    public TimeClickHandler(SkaterDetailPresenter skaterDetailPresenter) {
        super(1);
        this.presenter = skaterDetailPresenter;
    }

    @Override
    public Object invoke() {
        // history must be non-empty here, because its last element is removed without a size
        // check.
        ArrayList<CompetitionsInYear> history = presenter.history;
        history.remove(history.size() - 1);
        presenter.getView().showCompetitions(presenter.history);
        presenter.initialized = true;
        // The trimmed history is copied into skaterResult only in edit mode.
        if (presenter.editMode) {
            presenter.skaterResult.competitionsInYears = kotlin.collections.CollectionsKt.toMutableList(kotlin.collections.CollectionsKt.filterNotNull(presenter.history));
        }
        Trace trace = presenter.loadTrace;
        if (trace != null) {
            trace.stop();
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object value) {
        // value is a row index such as an adapter position; records.get(index) needs 0 <= index <
        // records.size().
        int index = ((Number) value).intValue();
        System.out.println("tijdenclick " + index);
        presenter.skaterResult.competitionsInYears = kotlin.collections.CollectionsKt.toMutableList(kotlin.collections.CollectionsKt.filterNotNull(presenter.history));
        PrClass prClass = presenter.skaterResult.prClass;
        List<SkaterRecord> records;
        SkaterRecord record;
        // Without a prClass or a records list, selectEntry gets null and shows the entry with
        // index -1.
        if (prClass != null && (records = prClass.getRecords()) != null) {
            record = records.get(index);
        } else {
            record = null;
        }
        SkaterDetailPresenter.selectEntry(presenter, record);
        return kotlin.Unit.INSTANCE;
    }
}
