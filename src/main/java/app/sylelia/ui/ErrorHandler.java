package app.sylelia.ui;

import com.google.firebase.perf.metrics.Trace;

public final class ErrorHandler extends m8.e_2 implements l8.l {
    public final SkaterDetailPresenter fragment;

    public ErrorHandler(SkaterDetailPresenter paramFragment) {
        super();
        this.fragment = paramFragment;
    }

    @Override
    public final Object c(Object paramObject) {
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
        $this$apply2.requireView().stop();
    }
}
