package app.sylelia.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SeasonCardClickListener implements View.OnClickListener {
    public final SeasonAdapter.SeasonViewHolder viewHolder;
    public final SeasonAdapter adapter;
    /**
     * The position is captured when the card is bound, so a new listener is made on every bind.
     */
    public final int position;

    public SeasonCardClickListener(SeasonAdapter.SeasonViewHolder viewHolder, SeasonAdapter adapter, int position) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // This passes the season position that was captured at bind time, together with the clicked
        // view's position in the season's record list, to the adapter's onItemClick.
        this.adapter.onItemClick.invoke(this.position, this.viewHolder.trackList.getChildAdapterPosition(v));
    }
}
