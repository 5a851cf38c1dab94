package app.sylelia.ui;

import com.google.firebase.perf.metrics.Trace;

public final class ErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final SkaterDetailPresenter presenter;

    public ErrorHandler(SkaterDetailPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object value) {
        invoke((Throwable) value);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * This runs when a load fails. The trace may never have been started, so a null trace is
     * skipped. The view shows the failure either way.
     */
    public final void invoke(Throwable error) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "it");
        Trace trace = this.presenter.loadTrace;
        if (trace != null) {
            trace.stop();
        }
        this.presenter.getView().showFailure();
    }
}
