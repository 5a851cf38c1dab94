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
        m8.d_2.f("$onclickListener", onclickListener);
        SkaterDetailFragment fragment = this.fragment;
        m8.d_2.f("this$0", fragment);
        fragment.getPrRecycler();
        onclickListener.c(RecyclerView.H(view));
    }
}
