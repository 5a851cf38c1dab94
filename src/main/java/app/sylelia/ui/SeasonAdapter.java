/*
 * Shows one card per season from seasonData, titled with the start year and the following year,
 * and each card holds a nested list of that season's records. The view holder builds its
 * PersonalRecordAdapter once with a DebugClickListener and a spacing decoration. Each bind gives
 * that adapter the season's records and a SeasonCardClickListener. That listener calls
 * onItemClick, here a ResultsUpdateHandler, with the season position and the clicked record
 * position. getItemCount requires seasonData.getSeasons() to be non-null.
 */
package app.sylelia.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.about.PersonalRecordAdapter;
import app.decoration.ItemSpacingDecoration;
import app.skating.Season;
import app.skating.SeasonBests;
import app.skating.SkaterRecord;

import com.beldenix.sylelia.R;

import java.util.List;

public final class SeasonAdapter extends RecyclerView.Adapter {

    /**
     * Public and mutable; a replacement only reaches the screen after a notify call.
     */
    public SeasonBests seasonData;
    public final kotlin.jvm.functions.Function2<Integer, Integer, kotlin.Unit> onItemClick;

    public SeasonAdapter(androidx.fragment.app.FragmentActivity context, SeasonBests seasonData, ResultsUpdateHandler onclickListener) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onclickListener, "onclickListener");
        this.seasonData = seasonData;
        this.onItemClick = onclickListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        View seasonCard = LayoutInflater.from(parent.getContext()).inflate(R.layout.schaatser_details_season_card, parent, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(seasonCard, "seasonView");
        return new SeasonViewHolder(seasonCard);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SeasonViewHolder viewHolder = (SeasonViewHolder) holder;
        int seasonSize = seasonData.getSeasons() != null ? seasonData.getSeasons().size() : 0;
        // A position at or past the season count, with a null list counted as empty, throws with
        // both numbers; for example position 4 with 4 seasons fails.
        if (position >= seasonSize) {

            throw new IllegalStateException("Fout gevonden!! Index: " + position + ", size: " + (
                    seasonData.getSeasons() != null ? seasonData.getSeasons().size() : 0));
        } else {
            List<Season> seasons = seasonData.getSeasons();
            // The guard above already ruled out a null list, so this check passes here.
            kotlin.jvm.internal.Intrinsics.checkNotNull(seasons);
            Season season = seasons.get(position);
            Integer startYear = season.getYear();
            List<SkaterRecord> records = season.getRecords();
            // A season with a null year throws; otherwise a year of 2019 gives the title 2019 -
            // 2020.
            kotlin.jvm.internal.Intrinsics.checkNotNull(startYear);
            viewHolder.titleView.setText("" + startYear + " - " + (startYear + 1));
            // display data
            List innerRecords = records != null ? records : kotlin.collections.CollectionsKt.emptyList();
            // pass on the  clicklistener to the inner adapter
            SeasonCardClickListener listener = new SeasonCardClickListener( viewHolder, this, position );
            PersonalRecordAdapter innerAdapter = viewHolder.innerAdapter;
            // Overwriting the records and the listener on every bind keeps a recycled card from
            // showing or reporting the previous season.
            innerAdapter.records = innerRecords;
            innerAdapter.clickListener = listener;
            innerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        // Throws when the season list is null, unlike onBindViewHolder, which counts a null list
        // as empty.
        List<Season> seasons = seasonData.getSeasons();
        kotlin.jvm.internal.Intrinsics.checkNotNull(seasons);
        return seasons.size();
    }


    /**
     * [SeasonViewHolder] Holds the views for adding it to recyclerview
     */
    public static  final class SeasonViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final RecyclerView trackList;
        public final PersonalRecordAdapter innerAdapter;

        public SeasonViewHolder(View seasonView) {
            super(seasonView);
            View child = seasonView.findViewById(R.id.season_card_title);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.season_card_title)");
            this.titleView = (TextView)child;
            child = seasonView.findViewById(R.id.pr_fragment_list);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.pr_fragment_list)");
            this.trackList = (RecyclerView)child;
            // nested adapter die reageert op clicken
            Context context = seasonView.getContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
            // Clicks only print until the first bind replaces this listener.
            DebugClickListener debugListener = new DebugClickListener();
            this.innerAdapter = new PersonalRecordAdapter(context, debugListener);
            this.trackList.setLayoutManager(new LinearLayoutManager(context));
            // The decoration is added here, once per holder, because adding it in onBindViewHolder
            // would stack another one on each bind.
            ItemSpacingDecoration.Builder builder = new ItemSpacingDecoration.Builder(context);
            this.trackList.addItemDecoration(new ItemSpacingDecoration(builder));
            this.trackList.setNestedScrollingEnabled(false);
            this.trackList.setAdapter(this.innerAdapter);
        }
    }
}
