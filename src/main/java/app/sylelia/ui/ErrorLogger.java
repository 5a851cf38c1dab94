/*
 * Prints each failure it receives to standard output and returns Unit; ResultsUpdateHandler uses
 * the shared instance as the error callback when loading skater data.
 */
package app.sylelia.ui;

public final class ErrorLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ErrorLogger instance = new ErrorLogger();

    public ErrorLogger() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        invoke((Throwable) value);
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "it");
        System.out.println(error);
    }
}
