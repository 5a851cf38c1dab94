package app.search;

import android.view.View;

import util.ActivityUtils;

public final class SearchClickListener implements View.OnClickListener {
    public final SearchSkaterFragment fragment;

    public SearchClickListener(SearchSkaterFragment fragmentSchaatserFragment) {
        this.fragment = fragmentSchaatserFragment;
    }

    @Override
    public final void onClick(View it) {
        SearchSkaterFragment fragmentSchaatserFragment = this.fragment;
        fragmentSchaatserFragment.getClass();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "view");
        // The keyboard is hidden before the presenter check, so it closes even when the click then
        // fails.
        ActivityUtils.hideKeyboard(fragmentSchaatserFragment.requireActivity());
        SkaterPresenter skaterPresenter = fragmentSchaatserFragment.presenter;
        if (skaterPresenter != null) {
            skaterPresenter.search();
        } else {
            // If throwUninitialized returns, throw null still ends the click with a
            // NullPointerException.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }
}
