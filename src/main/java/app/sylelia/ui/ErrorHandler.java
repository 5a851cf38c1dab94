package app.sylelia.ui;

import com.google.firebase.perf.metrics.Trace;

public final class ErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final SkaterDetailPresenter fragment;

    public ErrorHandler(SkaterDetailPresenter paramFragment) {
        super(1);
        this.fragment = paramFragment;
    }

    @Override
    public final Object invoke(Object paramObject) {
        invoke((Throwable) paramObject);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * This runs when a load fails. The trace may never have been started, so a null trace is
     * skipped. The view is stopped either way.
     */
    public final void invoke(Throwable paramThrowable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paramThrowable, "it");
        SkaterDetailPresenter $this$apply = this.fragment;
        SkaterDetailPresenter $this$apply2 = $this$apply;
        Trace $this$stop = $this$apply2.loadTrace;
        if ($this$stop != null) {
            $this$stop.stop();
        }
        $this$apply2.getView().stop();
    }
}
