package app.sylelia.ui;

/**
 * Shared completion action for deletions; it only prints a message.
 */
public final class SkaterRemovedAction extends m8.e_2 implements l8.a_2 {
    public static final SkaterRemovedAction instance = new SkaterRemovedAction();

    @Override
    public final Object a() {
        System.out.println((Object) "schaatser verwijderd");
        return kotlin.Unit.INSTANCE;
    }
}
