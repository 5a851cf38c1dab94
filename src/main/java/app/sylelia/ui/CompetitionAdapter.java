/*
 * Shows one row per competition with its name, start date and a nested list of its records drawn
 * by a PersonalRecordAdapter. Each row holder builds its nested adapter once, starting with a
 * PlaceholderClickListener. Every bind that has records hands the nested adapter those records
 * plus a CompetitionClickListener, which reports the competition position and the clicked record
 * position to onItemClick. All nested lists share the one viewPool given to the constructor, so
 * record rows can be reused across competitions. A row's minimum height grows by 30 dp per record
 * and drops to zero when a competition has none.
 */
package app.sylelia.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.about.PersonalRecordAdapter;
import app.skating.Competition;
import app.skating.SkaterRecord;

import com.beldenix.sylelia.R;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * CompetitionAdapter doet de competition list
 */

public final class CompetitionAdapter extends RecyclerView.Adapter {
    /**
     * Used only during binding, to turn dp into pixels with this context's display metrics.
     */
    public final Context context;
    /**
     * getItemCount reads this list's size on every call, so a new list needs a notify call before
     * RecyclerView sees the new count.
     */
    public List<Competition> competitions;
    public final kotlin.jvm.functions.Function2<Integer, Integer, kotlin.Unit> onItemClick;

    /**
     * Handed to every nested record list so they all draw from one pool.
     */
    public final RecyclerView.RecycledViewPool viewPool;

    public CompetitionAdapter(Context context, List competitions, kotlin.jvm.functions.Function2<Integer, Integer, kotlin.Unit> onItemClick, RecyclerView.RecycledViewPool viewPool) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(competitions, "competitionList");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewPool, "recyclerViewPool");
        this.context = context;
        this.competitions = competitions;
        this.onItemClick = onItemClick;
        this.viewPool = viewPool;
    }

    @Override
    public final int getItemCount() {
        return competitions.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CompetitionViewHolder holder = (CompetitionViewHolder) viewHolder;
        // position must be below competitions.size(), the same count that getItemCount returns.
        Competition competition = competitions.get(position);
        List<SkaterRecord> times = competition.times;
        holder.titleView.setText(competition.getName());
        holder.dateView.setText(competition.getStartDate());
        PersonalRecordAdapter innerAdapter = holder.innerAdapter;
        // A recycled holder may still carry the last competition's records and height, so an empty
        // competition gets a fresh empty list and a zero minimum height.
        if (times.isEmpty()) {
            innerAdapter.records = new ArrayList<>();
            innerAdapter.notifyDataSetChanged();
            holder.trackList.setMinimumHeight(0);
        }
        if (!times.isEmpty()) {
            // nest another adapter inside this adapter
            CompetitionClickListener listener = new CompetitionClickListener(holder, this, position);
            // The listener captures this bind's position, so a click reports the competition index
            // as of the last bind.
            innerAdapter.records = times;
            innerAdapter.clickListener = listener;
            innerAdapter.notifyDataSetChanged();
            // Minimum height is 30 dp per record, converted to pixels; for example 3 records give
            // 90 dp, which is 180 px at a density of 2.
            holder.trackList.setMinimumHeight((int)TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP,
                    ((times).size() * 30),context.getResources().getDisplayMetrics()));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself.
        View tijdenView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tijden_row, parent, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tijdenView, "tijdenView");
        return new CompetitionViewHolder(tijdenView, this.viewPool);
    }

    public static final class CompetitionViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView dateView;
        public final RecyclerView trackList;
        public final PersonalRecordAdapter innerAdapter;

        public CompetitionViewHolder(View view ,RecyclerView.RecycledViewPool viewPool) {
            super(view);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewPool, "recyclerViewPool");
            View child = view.findViewById(R.id.titel);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.titel)");
            this.titleView = (TextView)child;
            child = view.findViewById(R.id.datumText);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.datumText)");
            this.dateView = (TextView)child;
            child = view.findViewById(R.id.pr_fragment_list);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.pr_fragment_list)");
            this.trackList = (RecyclerView)child;
            // nested adapter die reageert op clicken
            Context context = view.getContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "view.context");
            PlaceholderClickListener listener = new PlaceholderClickListener();
            // The placeholder listener stays until a bind with records replaces it.
            this.innerAdapter = new PersonalRecordAdapter(context, listener);
            this.innerAdapter.useFixedHeight =true;
            this.trackList.setLayoutManager(new LinearLayoutManager(context));
            this.trackList.setNestedScrollingEnabled(false);
            // Sharing the pool lets record rows move between competition rows.
            this.trackList.setRecycledViewPool(viewPool);
            this.trackList.setLayoutFrozen(false);
            // swapAdapter with true removes and recycles any views already in the list before the
            // inner adapter takes over.
            this.trackList.swapAdapter(this.innerAdapter, true);
            this.trackList.setHasFixedSize(true);
            this.trackList.requestLayout();
        }
    }

}
