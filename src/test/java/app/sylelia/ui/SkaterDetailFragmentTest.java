/*
 * Drives the skater detail screen through the intents that start it and checks it against the stub
 * API server that the shared base starts. A Skater extra, a shared web link or a bare id extra is
 * routed to SchaatserDetail by open. The tests then wait, through loaded or await, for the
 * background loads to land on the main looper before reading views. Personal-record rows and the
 * rows of the season cards both open the same dialog, tagged "tijdenDialog", which is looked up in
 * the fragment's parent manager. A link without an id, an id that is not stored, and a skater
 * unknown to the API each end in an error state.
 */
package app.sylelia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import host.AppScreens;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.recyclerview.widget.RecyclerView;
import app.dialog.TimeOverviewDialogFragment;
import app.skating.CompetitionsInYear;
import app.skating.Skater;
import com.beldenix.sylelia.R;
import com.beldenix.sylelia.schaatserDetail.SchaatserDetail;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The skater detail screen as its intents start it, against the stub API server. */
@RunWith(RobolectricTestRunner.class)
public class SkaterDetailFragmentTest extends AppScreens {
    private static SchaatserDetail open(Intent intent) {
        // Setting the class also routes an ACTION_VIEW intent, which carries only a link, to this
        // activity, so every way in starts the same screen.
        intent.setClass(RuntimeEnvironment.getApplication(), SchaatserDetail.class);
        // setup runs create, start, post-create and resume, so the detail fragment is already
        // added when this returns.
        return Robolectric.buildActivity(SchaatserDetail.class, intent).setup().get();
    }

    /** The detail fragment, once all three seasons of competitions are in. */
    private static SkaterDetailFragment loaded(SchaatserDetail activity) throws Exception {
        SkaterDetailFragment fragment = (SkaterDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.schaatser_detail_frame);
        // Seasons arrive in separate loads, so an entry that is still null counts as not yet
        // loaded; three is the number of seasons the stub server holds for this skater.
        await(() -> {
            List<CompetitionsInYear> years = ((TijdenCardAdapter) fragment.tijdenCardRecycler.getAdapter()).getCompetitions();
            return years.size() == 3 && !years.contains(null);
        });
        return fragment;
    }

    private static SchaatserDetail openKimVisser() {
        // Skater 101 is the one the stub server has records and three seasons for; the tap and
        // reuse tests depend on that data.
        return open(new Intent().putExtra("Schaatser", new Skater(101, "Kim", "Visser", "NED", "f", "SA")));
    }

    private static List<String> shown(View view) {
        return texts(view, new ArrayList<>());
    }

    @Test
    public void fillsFromTheApi() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchaatserDetail.class).putExtra("Schaatser", new Skater(101, "Kim", "Visser", "NED", "f", "SA"));
        // a pause while loading, such as the screen turning off, leaves the loads running
        SchaatserDetail activity = Robolectric.buildActivity(SchaatserDetail.class, intent).setup().pause().resume().get();
        SkaterDetailFragment fragment = loaded(activity);
        assertEquals("Kim Visser", ((CollapsingToolbarLayout) activity.findViewById(R.id.collapsing_toolbar)).getTitle().toString());
        List<String> shown = shown(fragment.getView());
        // The first twelve shown texts run in layout order: category, country, the records header,
        // then distance, time and location for each of the three personal records.
        assertEquals(List.of("SA", "NED", "Persoonlijke records", "500m", "39,45", "Heerenveen", "1000m", "1.19,84", "Heerenveen", "1500m", "2.00,95", "Enschede"), shown.subList(0, 12));
        // This is the shown title of the 2018 card; the asserted season numbers below show the
        // list runs newest first.
        assertTrue(shown.contains("2017 - 2018"));
        List<Integer> seasons = new ArrayList<>();
        for (CompetitionsInYear year : ((TijdenCardAdapter) fragment.tijdenCardRecycler.getAdapter()).getCompetitions()) seasons.add(year.getSeason());
        assertEquals(List.of(2018, 2017, 2016), seasons);
    }

    @Test
    public void tappingAPersonalRecordShowsItsTime() throws Exception {
        SkaterDetailFragment fragment = loaded(openKimVisser());
        // Row 0 is the 500m record, so the dialog below must show that record's values.
        fragment.prRecycler.getChildAt(0).performClick();
        await(() -> fragment.getParentFragmentManager().findFragmentByTag("tijdenDialog") != null);
        Dialog dialog = ((TimeOverviewDialogFragment) fragment.getParentFragmentManager().findFragmentByTag("tijdenDialog")).getDialog();
        List<String> values = new ArrayList<>();
        for (int id : new int[] {R.id.dialog_afstand, R.id.dialog_tijd, R.id.dialog_snelheid, R.id.dialog_locatie, R.id.dialog_startdate, R.id.dialog_enddate}) {
            values.add(((TextView) dialog.findViewById(id)).getText().toString());
        }
        // The speed is derived from distance and time: 500 m in 39.45 s is 12.674 m/s, times 3.6
        // gives 45.627 km/h, shown rounded to two decimals.
        assertEquals(List.of("500m", "39,45", "45.63 km/h", "Heerenveen", "2018-11-02", "2018-11-04"), values);
    }

    /** Scrolls the season cards to position and lays them out there. */
    private static void scrollTo(RecyclerView cards, int position) {
        cards.scrollToPosition(position);
        // Measuring at the current size and laying out at the current bounds runs the layout pass
        // the scroll asked for at once, so the holder at that position exists when the caller
        // looks it up.
        cards.measure(View.MeasureSpec.makeMeasureSpec(cards.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(cards.getHeight(), View.MeasureSpec.EXACTLY));
        cards.layout(cards.getLeft(), cards.getTop(), cards.getRight(), cards.getBottom());
    }

    @Test
    public void tappingATimeOnAReusedSeasonCardShowsThatSeasonsCompetition() throws Exception {
        SkaterDetailFragment fragment = loaded(openKimVisser());
        RecyclerView cards = fragment.tijdenCardRecycler;
        // as among many seasons, the card scrolled away is the one the next season gets
        cards.setItemViewCacheSize(0);
        // With an empty pool and no view cache, the card scrolled off at position 0 is the only
        // view left for binding position 2.
        cards.getRecycledViewPool().clear();
        scrollTo(cards, 1);
        // Scrolling in two steps pushes the first card out before the third is bound, so the third
        // is bound into a reused view.
        scrollTo(cards, 2);
        TijdenCardAdapter.TijdenCardViewHolder card = (TijdenCardAdapter.TijdenCardViewHolder) cards.findViewHolderForAdapterPosition(2);
        assertEquals("2016 - 2017", card.getTitle().getText().toString());
        // The inner recycler is the one on the reused card, so its first competition must belong
        // to the 2016 season and not to the season the view showed before.
        CompetitionAdapter.CompetitionViewHolder competition = (CompetitionAdapter.CompetitionViewHolder) card.getTijdenRecycler().findViewHolderForAdapterPosition(0);
        competition.trackList.getChildAt(0).performClick();
        await(() -> fragment.getParentFragmentManager().findFragmentByTag("tijdenDialog") != null);
        Dialog dialog = ((TimeOverviewDialogFragment) fragment.getParentFragmentManager().findFragmentByTag("tijdenDialog")).getDialog();
        // Equal dates show the tap handler reads the competition now bound to the card rather than
        // one kept from the earlier binding.
        assertEquals(competition.dateView.getText().toString(), ((TextView) dialog.findViewById(R.id.dialog_startdate)).getText().toString());
    }

    @Test
    public void opensASharedLinkAndSharesItOn() throws Exception {
        SchaatserDetail activity = open(new Intent(Intent.ACTION_VIEW, Uri.parse("http://skatetimes.example/schaatser/?id=102&vNaam=Kim&aNaam=de%20Boer&land=NED&cat=SA")));
        // The name comes only from the link's query; aNaam's %20 is decoded into the space in "de
        // Boer".
        assertEquals("Kim de Boer", ((CollapsingToolbarLayout) activity.findViewById(R.id.collapsing_toolbar)).getTitle().toString());
        // The share provider's intent is held by the chooser model of its history file, which has
        // no public getter, so the test reaches it by reflection.
        Method get = Class.forName("androidx.appcompat.widget.ActivityChooserModel").getMethod("get", Context.class, String.class);
        get.setAccessible(true);
        Object model = get.invoke(null, activity, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME);
        Method intent = model.getClass().getMethod("getIntent");
        intent.setAccessible(true);
        String text = ((Intent) intent.invoke(model)).getStringExtra(Intent.EXTRA_TEXT);
        // The link is passed as the assertion message, so a failure prints the text that was
        // actually shared.
        assertTrue(text, text.contains("http://skatetimes.example/schaatser/?id=102&vNaam=Kim&aNaam=de%20Boer&land=NED&cat=SA"));
    }

    @Test
    public void showsTheErrorForALinkWithoutIdOrFailedSeasonBests() throws Exception {
        // The link has a first name but no id, so no skater can be loaded.
        SchaatserDetail noId = open(new Intent(Intent.ACTION_VIEW, Uri.parse("http://skatetimes.example/schaatser/?vNaam=Kim")));
        String error = noId.getString(R.string.er_is_een_fout_opgetreden);
        // The error can be shown after setup returns, so the window's texts are polled.
        await(() -> shown(noId.getWindow().getDecorView()).contains(error));
        // No detail fragment is added in the frame when the link has no id.
        assertNull(noId.getSupportFragmentManager().findFragmentById(R.id.schaatser_detail_frame));

        // an id of a skater that is not stored opens no detail
        SchaatserDetail notStored = open(new Intent().putExtra("id", "555"));
        assertNull(notStored.getSupportFragmentManager().findFragmentById(R.id.schaatser_detail_frame));

        // Skater 999 is unknown to the stub server, so its season-best request fails.
        SchaatserDetail unknown = open(new Intent().putExtra("Schaatser", new Skater(999, "Niet", "Bekend", "NED", "m", "SA")));
        View seasonBestError = unknown.findViewById(R.id.seasonBestError);
        // The error view becomes visible only after the failed load reaches the main looper.
        await(() -> seasonBestError.getVisibility() == View.VISIBLE);
        // With the error shown, no view with the season recycler's id is left in the activity.
        assertNull(unknown.findViewById(R.id.seasonRecycler));
    }
}
