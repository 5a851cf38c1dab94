/*
 * Checks the favourite star on the skater detail screen, whose icon, read through its drawable
 * resource id, tells the state. Toggling it on and leaving the screen saves the complete skater in
 * the store, and a later offline open reads it back and lets the star delete it. The app's own
 * skater, set by the "id" preference, keeps its star and only shows a message. Store writes finish
 * off the main thread, so results are polled with await.
 */
package com.beldenix.sylelia.schaatserDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import app.skating.CompleteSkater;
import app.skating.Skater;
import com.beldenix.sylelia.R;
import host.AppScreens;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The star on a skater's detail. */
public class FavoriteStarTest extends AppScreens {
    private static final Skater KIM = new Skater(101, "Kim", "Visser", "NED", "f", "SA");

    private static ActivityController<SchaatserDetail> open() {
        // Every open uses the same Skater extra for skater 101.
        return Robolectric.buildActivity(SchaatserDetail.class, new Intent(RuntimeEnvironment.getApplication(), SchaatserDetail.class).putExtra("Schaatser", KIM)).setup();
    }

    private static int star(SchaatserDetail activity) {
        // The star's state is read as the resource id its drawable was created from, since both
        // states use the same ImageView.
        return shadowOf(((ImageView) activity.findViewById(R.id.fab)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void starSavesTheCompleteSkaterAndDeletesIt() throws Exception {
        ActivityController<SchaatserDetail> controller = open();
        assertEquals(R.drawable.ic_star_border_24px, star(controller.get()));
        controller.get().findViewById(R.id.fab).performClick();
        // The star flips as soon as it is tapped, before anything is stored.
        assertEquals(R.drawable.ic_star_24px, star(controller.get()));
        // leaving the screen in edit mode saves the skater with what the API holds
        controller.pause().stop().destroy();
        // The save runs as the activity goes away, and the store is written off the main thread,
        // so it is polled.
        await(() -> store().loadSkater(101) != null);
        // Three records show the saved skater carries the personal records the API gave, not only
        // the name from the extra.
        assertEquals(3, store().loadSkater(101).prClass.getRecords().size());

        // opened again (offline, so no refresh races the delete) it comes from the store
        offline();
        SchaatserDetail again = open().get();
        assertEquals(R.drawable.ic_star_24px, star(again));
        again.findViewById(R.id.fab).performClick();
        assertEquals(R.drawable.ic_star_border_24px, star(again));
        await(() -> store().loadSkater(101) == null);
    }

    @Test
    public void ownFavouriteSkaterOnlyShowsItsMessage() throws Exception {
        // The stored "id" of 101 makes Kim the user's own skater.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("id", 101).apply();
        // blockingAwait makes sure the skater is stored before the screen opens; the three null
        // parts leave it without records.
        store().saveSkater(new CompleteSkater(KIM, null, null, null)).blockingAwait();
        offline();
        SchaatserDetail activity = open().get();
        activity.findViewById(R.id.fab).performClick();
        String message = activity.getString(R.string.eigen_schaatser_favoriet_clicked);
        await(() -> texts(activity.getWindow().getDecorView(), new ArrayList<>()).contains(message));
        // For the own skater the star stays filled; the tap only shows the message.
        assertEquals(R.drawable.ic_star_24px, star(activity));
        // The skater is still stored after the tap.
        assertNotNull(store().loadSkater(101));
        // stored without records, its record list shows the placeholder, which selects no time
        RecyclerView records = activity.findViewById(R.id.prRecycler);
        assertTrue(texts(records, new ArrayList<>()).contains(activity.getString(R.string.geen_tijden)));
        // The placeholder is the first and only row in the list, so this clicks it.
        records.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // The click handler on the placeholder opens no time dialog.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("tijdenDialog"));
    }
}
