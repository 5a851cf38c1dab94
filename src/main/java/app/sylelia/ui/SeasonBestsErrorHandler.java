/*
 * Error callback for the season-bests request in SkaterDetailPresenter.attachView: it logs the
 * Throwable with its stack trace, then hides progress and shows the error state on the view it was
 * constructed with.
 */
package app.sylelia.ui;

import android.util.Log;

public final class SeasonBestsErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final SkaterDetailView view;

    public SeasonBestsErrorHandler(SkaterDetailView skaterDetailView) {
        super(1);
        this.view = skaterDetailView;
    }

    @Override
    public final Object invoke(Object value) {
        Throwable error = (Throwable) value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "it");
        Log.w("SDlFragmentPresenter", "onError: een error met het ophalen van de seasonbests", error);
        this.view.hideProgress();
        this.view.showError();
        return kotlin.Unit.INSTANCE;
    }
}
