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
        return d8.g_2.a;
    }

    public final void invoke(Throwable paramThrowable) {
        m8.d_2.f("it", paramThrowable);
        // The throwable is only printed; nothing reaches the view.
        System.out.println(paramThrowable);
    }
}
