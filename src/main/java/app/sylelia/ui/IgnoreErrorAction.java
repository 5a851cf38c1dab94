package app.sylelia.ui;

/**
 * Shared error callback that accepts the Throwable and does nothing else.
 */
public final class IgnoreErrorAction extends m8.e_2 implements l8.l {
    public static final IgnoreErrorAction instance = new IgnoreErrorAction();

    @Override
    public final Object c(Object obj) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        return kotlin.Unit.INSTANCE;
    }
}
