/*
 * Click handler for the search button: it hides the soft keyboard of the fragment's activity, then
 * asks the fragment's presenter to run a search.
 */
package app.search;

import android.view.View;

import util.ActivityUtils;

public final class SearchClickListener implements View.OnClickListener {
    public final SearchSkaterFragment fragment;

    public SearchClickListener(SearchSkaterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        ActivityUtils.hideKeyboard(this.fragment.requireActivity());
        SkaterPresenter skaterPresenter = this.fragment.presenter;
        if (skaterPresenter != null) {
            skaterPresenter.search();
        } else {
            // This call always throws when the presenter is not yet set, so the throw null after
            // it is never reached.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }
}
