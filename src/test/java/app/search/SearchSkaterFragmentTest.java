/*
 * Fills the search form of a freshly built MainActivity, presses the button and checks the
 * outcome. A match yields rows showing name, country and category, and a tap opens SchaatserDetail
 * with that Skater; no match, or no network, shows the no-results view, offline together with the
 * no-network text. Each search builds a new activity, so the offline case cannot see earlier
 * results.
 */
package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import app.skating.Skater;
import com.beldenix.sylelia.MainActivity;
import com.beldenix.sylelia.R;
import com.beldenix.sylelia.schaatserDetail.SchaatserDetail;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import host.AppScreens;

/** The search screen as MainActivity starts it, against the stub API server. */
@RunWith(RobolectricTestRunner.class)
public class SearchSkaterFragmentTest extends AppScreens {
    /**
     * Idling the main looper first lets the start screen finish attaching, so the form fields can
     * be found; gender is given as a spinner position.
     */
    private static MainActivity search(String givenName, String familyName, int gender) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.editVoornaam)).setText(givenName);
        ((EditText) activity.findViewById(R.id.editAchternaam)).setText(familyName);
        ((Spinner) activity.findViewById(R.id.spinnerMF)).setSelection(gender);
        // The click only starts the request; callers wait for the adapter or the no-results view.
        activity.findViewById(R.id.zoekButton).performClick();
        return activity;
    }

    @Test
    public void listsMatchesAndOpensTheChosenSkater() throws Exception {
        // The first name with gender position 2 narrows the stub's answer to two skaters.
        MainActivity activity = search("Kim", "", 2);
        ListView list = activity.findViewById(R.id.list);
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // getView with no recycled view inflates row 1 through the adapter, the same row the click
        // below uses.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Kim Mulder", ((TextView) row.findViewById(R.id.naam)).getText().toString());
        assertEquals("BEL", ((TextView) row.findViewById(R.id.land)).getText().toString());
        assertEquals("SB", ((TextView) row.findViewById(R.id.categorie)).getText().toString());

        // The second match is skater 103, passed under "Schaatser"; the activity is started during
        // the click, so no waiting is needed.
        list.performItemClick(row, 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SchaatserDetail.class.getName(), started.getComponent().getClassName());
        assertEquals(103, ((Skater) started.getSerializableExtra("Schaatser")).getId());
    }

    @Test
    public void showsNoResultsWithoutMatchOrNetwork() throws Exception {
        MainActivity activity = search("Nobody", "", 0);
        View noResults = activity.findViewById(R.id.zoekErrorGeenResultaten);
        await(() -> noResults.getVisibility() == View.VISIBLE);

        // Offline, the search is answered on the main looper, so a single idle suffices instead of
        // polling.
        offline();
        MainActivity offline = search("Kim", "", 0);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, offline.findViewById(R.id.zoekErrorGeenResultaten).getVisibility());
        assertTrue(texts(offline.getWindow().getDecorView(), new ArrayList<>()).contains(activity.getString(R.string.geen_netwerk_beschikbaar)));
    }
}
