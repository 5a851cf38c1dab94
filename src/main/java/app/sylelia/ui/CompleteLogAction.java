package app.sylelia.ui;

import android.util.Log;

/**
 * Shared completion callback that only logs a warning.
 */
public final class CompleteLogAction extends m8.e_2 implements l8.a_2 {
    public static final CompleteLogAction instance = new CompleteLogAction();

    @Override
    public final Object a() {
        Log.w("SDlFragmentPresenter", "onComplete: MaakSchaatserCompleet");
        return kotlin.Unit.INSTANCE;
    }
}
