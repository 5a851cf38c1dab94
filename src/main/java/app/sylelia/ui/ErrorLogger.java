package app.sylelia.ui;

public final class ErrorLogger extends m8.e_2 implements l8.l {
    /**
     * There is one shared instance; it holds no state.
     */
    public static final ErrorLogger instance = new ErrorLogger();

    public ErrorLogger() {
        super();
    }

    @Override
    public final Object c(Object paramObject) {
        invoke((Throwable) paramObject);
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Throwable paramThrowable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paramThrowable, "it");
        // The throwable is only printed; nothing reaches the view.
        System.out.println(paramThrowable);
    }
}
