package app.sylelia.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Forwards RecyclerView.H of the clicked view to the listener's c; here that listener is the
 * TimeClickHandler given at construction.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final l8.l listener;
    public final SkaterDetailFragment fragment;

    public ItemClickListener(TimeClickHandler timeClickHandler, SkaterDetailFragment skaterDetailFragment) {
        this.listener = timeClickHandler;
        this.fragment = skaterDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        int defaultId = SkaterDetailFragment.DEFAULT_ID;
        l8.l onclickListener = this.listener;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onclickListener, "$onclickListener");
        SkaterDetailFragment fragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getPrRecycler();
        onclickListener.c(RecyclerView.H(view));
    }
}
