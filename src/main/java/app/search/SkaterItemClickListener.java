/*
 * Forwards a tap on a result row to the fragment's presenter by row position, which the presenter
 * uses as an index into its last search results.
 */
package app.search;

import android.view.View;
import android.widget.AdapterView;


public final class SkaterItemClickListener implements AdapterView.OnItemClickListener {
    public final SearchSkaterFragment fragment;

    public SkaterItemClickListener(SearchSkaterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        SkaterPresenter skaterPresenter = this.fragment.presenter;
        if (skaterPresenter != null) {
            skaterPresenter.onSkaterClick(position);
        } else {
            // This call always throws while the presenter is unset, so the throw null is never
            // reached.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }
}
