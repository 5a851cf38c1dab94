package app.sylelia.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CompetitionClickListener implements View.OnClickListener {
    public final CompetitionAdapter.CompetitionViewHolder viewHolder;
    public final CompetitionAdapter adapter;
    /**
     * The position is captured at bind time. A new listener is created on each bind of a
     * competition that has times.
     */
    public final int position;

    public CompetitionClickListener(CompetitionAdapter.CompetitionViewHolder viewHolder, CompetitionAdapter adapter, int position) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // This passes the competition's position, together with the clicked
        // view's position in the competition's record list, to the adapter's onItemClick.
        this.adapter.onItemClick.invoke(this.position, this.viewHolder.trackList.getChildAdapterPosition(v));
    }
}
