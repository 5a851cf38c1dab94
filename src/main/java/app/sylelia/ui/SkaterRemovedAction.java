/*
 * Stateless completion callback for a skater delete that prints one console line and returns Unit;
 * its single instance is shared.
 */
package app.sylelia.ui;

public final class SkaterRemovedAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public SkaterRemovedAction() {
        super(0);
    }

    public static final SkaterRemovedAction instance = new SkaterRemovedAction();

    @Override
    public final Object invoke() {
        System.out.println("schaatser verwijderd");
        return kotlin.Unit.INSTANCE;
    }
}
