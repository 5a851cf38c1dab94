package app.sylelia.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Forwards the clicked view's adapter position in prRecycler to the listener's invoke; here that listener is the
 * TimeClickHandler given at construction.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final kotlin.jvm.functions.Function1 listener;
    public final SkaterDetailFragment fragment;

    public ItemClickListener(TimeClickHandler timeClickHandler, SkaterDetailFragment skaterDetailFragment) {
        this.listener = timeClickHandler;
        this.fragment = skaterDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        this.listener.invoke(this.fragment.getPrRecycler().getChildAdapterPosition(view));
    }
}
