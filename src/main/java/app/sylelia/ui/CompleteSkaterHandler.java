package app.sylelia.ui;

import android.util.Log;

/**
 * invoke() shows the saved state and invoke(Object) logs a warning and shows the failure; both
 * need an attached view.
 */
public final class CompleteSkaterHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1, kotlin.jvm.functions.Function0 {
    public final SkaterDetailPresenter presenter;

    public CompleteSkaterHandler(SkaterDetailPresenter skaterDetailPresenter) {
        super(1);
        this.presenter = skaterDetailPresenter;
    }

    @Override
    public Object invoke() {
        this.presenter.getView().showSaved();
        System.out.println("ja");
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Throwable) value, "it");
        Log.w("SDlFragmentPresenter", "onError: MaakSchaatserCompleet");
        this.presenter.getView().showFailure();
        return kotlin.Unit.INSTANCE;
    }
}
