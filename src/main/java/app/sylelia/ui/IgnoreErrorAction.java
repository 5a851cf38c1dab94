/*
 * Stateless error callback that only checks the Throwable is non-null, so the personal-records
 * request in SkaterDetailPresenter fails without any view update.
 */
package app.sylelia.ui;

public final class IgnoreErrorAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public IgnoreErrorAction() {
        super(1);
    }

    public static final IgnoreErrorAction instance = new IgnoreErrorAction();

    @Override
    public final Object invoke(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Throwable) value, "it");
        return kotlin.Unit.INSTANCE;
    }
}
