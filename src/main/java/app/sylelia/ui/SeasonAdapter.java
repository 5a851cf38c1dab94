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

/**
 * This is the outer list of season cards. Each card holds its own nested list of records.
 */
public final class SeasonAdapter extends RecyclerView.Adapter {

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
        SeasonViewHolder viewHolder = new SeasonViewHolder(seasonCard);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SeasonViewHolder viewHolder = (SeasonViewHolder) holder;
        int seasonSize;
        // A null season list counts as size 0 here.
        seasonSize = seasonData.getSeasons() != null ? seasonData.getSeasons().size() : 0 ;
        // A position at or beyond the season count throws, and the message carries both the index
        // and the size.
        if (position >= seasonSize) {

            String str;
            str = "Fout gevonden!! Index: " + position + ", size: " + (
                    seasonData.getSeasons() != null ? seasonData.getSeasons().size() : 0);
            throw new IllegalStateException(str.toString());
        } else {
            List<Season> allSeasonsBest;
            Season season;
            allSeasonsBest = seasonData.getSeasons();
            kotlin.jvm.internal.Intrinsics.checkNotNull(allSeasonsBest);
            season = allSeasonsBest.get(position);
            Integer startYear;
            startYear = season.getYear();
            List<SkaterRecord> recordlist;
            recordlist = season.getRecords();
            kotlin.jvm.internal.Intrinsics.checkNotNull(startYear);
            // The title is built from getYear, whereas SeasonComparator sorts by getStartYear. For
            // example, 2019 gives "2019 - 2020".
            String season_string = "" + startYear + " - " + (startYear + 1);
            TextView seasonCardTitleTextView;
            seasonCardTitleTextView = viewHolder.titleView;
            seasonCardTitleTextView.setText((season_string));
            // display data
            List innerRecords = recordlist != null ? recordlist : kotlin.collections.CollectionsKt.emptyList();
            // pass on the  clicklistener to the inner adapter
            SeasonCardClickListener listener = new SeasonCardClickListener( viewHolder, this, position );
            PersonalRecordAdapter adapter2;
            adapter2 = viewHolder.innerAdapter;
            adapter2.records = innerRecords;
            adapter2.clickListener = listener;
            adapter2.notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        List<Season> seasons_league = seasonData.getSeasons();
        kotlin.jvm.internal.Intrinsics.checkNotNull(seasons_league);
        return seasons_league.size();
    }


    /**
     * [SeasonViewHolder] Holds the views for adding it to recyclerview
     */
    public static  final class SeasonViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final RecyclerView trackList;
        public final PersonalRecordAdapter innerAdapter;

        /**
         * The inner adapter is created once per holder and reused. Its records and listener are
         * swapped in on each bind.
         */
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
            DebugClickListener debugListener = new DebugClickListener();
            this.innerAdapter = new PersonalRecordAdapter(context, debugListener);
            this.trackList.setLayoutManager(new LinearLayoutManager(context));
            Context decorationContext = seasonView.getContext();
            ItemSpacingDecoration.Builder builder = new ItemSpacingDecoration.Builder(decorationContext);
            this.trackList.addItemDecoration(new ItemSpacingDecoration(builder));
            // The inner list does not scroll by itself inside the outer list.
            this.trackList.setNestedScrollingEnabled(false);
            this.trackList.setAdapter(this.innerAdapter);
        }
    }
}
