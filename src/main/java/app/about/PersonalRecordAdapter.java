/*
 * Turns a list of skater records into RecyclerView rows showing distance in metres, time and
 * location, and shows one placeholder row when the list is empty. onCreateViewHolder inflates each
 * row and attaches the shared click listener. onBindViewHolder then switches the row between
 * placeholder and record mode. When useFixedHeight is set, it also resizes the row to rowHeightDp,
 * converted from dp to pixels. Binding the placeholder clears useFixedHeight and sets rowHeightDp
 * to 40, and both changes persist for later binds.
 */
package app.about;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.skating.SkaterRecord;

import com.beldenix.sylelia.R;

import java.util.List;

public final class PersonalRecordAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Read again on every getItemCount and bind, so replacing it changes the rows after the next
     * refresh; a null list would fail at isEmpty.
     */
    public List<SkaterRecord> records;
    public View.OnClickListener clickListener;
    /**
     * Row height in dp, 27 by default; it takes effect only while useFixedHeight is true.
     */
    public int rowHeightDp;
    /**
     * False by default; only when true does onBindViewHolder override the row's layout height.
     */
    public boolean useFixedHeight;

    public PersonalRecordAdapter(final Context context, final List<SkaterRecord> recordList,
                          final View.OnClickListener clickListener) {
        super();
        this.context = context;
        records = recordList;
        this.clickListener = clickListener;
        rowHeightDp = 27;
    }

    public PersonalRecordAdapter(final Context context, final View.OnClickListener clickListener) {
        // Starts with an empty list, so the adapter shows its single placeholder row until records
        // is replaced.
        this(context, kotlin.collections.CollectionsKt.emptyList(), clickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View prView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pr_fragment_row, parent, false);
        // Without a listener the inflated row gets no click handler.
        if (clickListener != null) {
            prView.setOnClickListener(clickListener);
        }
        return new RowHolder(prView);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final RowHolder rowHolder = (RowHolder) holder;

        // No records: hide the row fields and show the placeholder text instead
        if (records.isEmpty()) {
            rowHolder.distanceView.setVisibility(View.INVISIBLE);
            rowHolder.timeView.setVisibility(View.INVISIBLE);
            rowHolder.locationView.setVisibility(View.INVISIBLE);
            rowHolder.noTimesView.setVisibility(View.VISIBLE);
            // The placeholder stands for no record, so a tap on it selects none.
            rowHolder.rowView.setOnClickListener(null);
            // Turned off here so the placeholder keeps its layout height; the 40 dp value stays
            // for later binds if useFixedHeight is set again.
            useFixedHeight = false;
            rowHeightDp = 40;
        }

        if (useFixedHeight) {
            ViewGroup.LayoutParams layoutParams = rowHolder.rowView.getLayoutParams();
            // Converts dp to pixels for the screen density, so 27 dp at density 2.0 gives 54 px,
            // truncated to int.
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    rowHeightDp, context.getResources().getDisplayMetrics());
            rowHolder.rowView.setLayoutParams(layoutParams);
        }

        if (!records.isEmpty()) {
            // A recycled row takes this list's listener, and a placeholder row its fields again.
            rowHolder.rowView.setOnClickListener(clickListener);
            rowHolder.distanceView.setVisibility(View.VISIBLE);
            rowHolder.timeView.setVisibility(View.VISIBLE);
            rowHolder.locationView.setVisibility(View.VISIBLE);
            rowHolder.noTimesView.setVisibility(View.GONE);
            // position indexes records directly, which holds because getItemCount equals
            // records.size() for a non-empty list; a distance of 500 shows as "500m".
            rowHolder.distanceView.setText(records.get(position).getDistance() + "m");
            rowHolder.timeView.setText(records.get(position).getTime().toString());
            rowHolder.locationView.setText(records.get(position).getLocation());
        }
    }

    @Override
    public final int getItemCount() {
        // An empty list still has its one placeholder row.
        return records.isEmpty() ? 1 : records.size();
    }

    /**
     * Holds the row and its four text views, found once per holder so that binding does no view
     * lookups.
     */
    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final View rowView;
        public final TextView distanceView;
        public final TextView timeView;
        public final TextView locationView;
        public final TextView noTimesView;

        public RowHolder(final View rowView) {
            super(rowView);
            this.rowView = rowView;
            distanceView = rowView.findViewById(R.id.prfragment_row_afstand);
            timeView = rowView.findViewById(R.id.prfragment_row_tijd);
            locationView = rowView.findViewById(R.id.prfragment_row_locatie);
            noTimesView = rowView.findViewById(R.id.prfragment_row_geen_tijden);
        }
    }
}
