/*
 * Stateless no-argument callback that logs one warning under the SDlFragmentPresenter tag and
 * returns Unit; its single shared instance is reused.
 */
package app.sylelia.ui;

import android.util.Log;

public final class CompleteLogAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public CompleteLogAction() {
        super(0);
    }

    public static final CompleteLogAction instance = new CompleteLogAction();

    @Override
    public final Object invoke() {
        Log.w("SDlFragmentPresenter", "onComplete: MaakSchaatserCompleet");
        return kotlin.Unit.INSTANCE;
    }
}
