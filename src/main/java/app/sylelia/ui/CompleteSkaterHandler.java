package app.sylelia.ui;

import android.util.Log;

/**
 * a shows the saved state and c logs a warning and stops the view; both need an attached view.
 */
public final class CompleteSkaterHandler extends m8.e_2 implements l8.l, l8.a_2 {
    public final SkaterDetailPresenter presenter;

    public CompleteSkaterHandler(SkaterDetailPresenter skaterDetailPresenter) {
        this.presenter = skaterDetailPresenter;
    }

    @Override
    public Object a() {
        this.presenter.getView().showSaved();
        System.out.println((Object) "ja");
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public Object c(Object obj) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        Log.w("SDlFragmentPresenter", "onError: MaakSchaatserCompleet");
        this.presenter.getView().stop();
        return kotlin.Unit.INSTANCE;
    }
}
