/*
 * Exercises the settings fragment where one's own skater is chosen. Each change of the name or
 * gender preference starts a lookup whose results fill the "list_preference" choices, and choosing
 * a listed id writes that skater's details to the default shared preferences and stores the
 * complete skater. Further tests cover an empty lookup, a lookup against a stopped server, and
 * offline use; in the empty and offline cases, choosing an id that is not listed leaves the saved
 * id at 0.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.beldenix.sylelia.ApplicationClass;
import com.beldenix.sylelia.MainActivity;
import com.beldenix.sylelia.R;
import com.beldenix.sylelia.settings.SettingsActivity;
import di.AppComponent;
import host.AppScreens;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import stubserver.SkatingApiServer;

public class SkaterPreferenceFragmentTest extends AppScreens {
    private static SkaterPreferenceFragment settings() {
        // The fragment is found through the framework fragment manager, matching the
        // android.preference classes it is built from.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        return (SkaterPreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.settings_frame);
    }

    /** The "kies" list once a lookup answered with count skaters. */
    private static ListPreference answered(SkaterPreferenceFragment fragment, int count) throws Exception {
        ListPreference list = (ListPreference) fragment.findPreference("list_preference");
        // The list is disabled while a lookup runs, so waiting for it to be enabled with exactly
        // count entries tells the wanted answer apart from one still shown from before.
        await(() -> list.isEnabled() && list.getEntries().length == count);
        return list;
    }

    @Test
    public void choosingASkaterMakesItTheOwnSkater() throws Exception {
        SkaterPreferenceFragment fragment = settings();
        // The opening lookup, made before any name is set, answers five skaters; it is awaited so
        // its answer cannot pass for the next one.
        answered(fragment, 5);
        ((EditTextPreference) fragment.findPreference("voornaam")).setText("Kim");
        answered(fragment, 3);
        ((ListPreference) fragment.findPreference("geslacht")).setValue("f");
        ListPreference list = answered(fragment, 2);
        // Each entry reads as category, then first and family name, in the order the lookup
        // returned them.
        assertEquals("[SA - Kim Visser, SB - Kim Mulder]", Arrays.toString(list.getEntries()));
        // Choosing 103, one of the listed ids, saves its details at once, as the assertions below
        // read them without waiting.
        list.setValue("103");
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity());
        assertEquals(103, sp.getInt("id", 0));
        assertEquals("[Kim, Mulder, BEL, f, SB]", Arrays.toString(new String[]{sp.getString("voornaam", null),
                sp.getString("achternaam", null), sp.getString("land", null), sp.getString("geslacht", null), sp.getString("categorie", null)}));
        assertEquals("Mulder", fragment.findPreference("achternaam").getSummary());
        assertEquals("SB", fragment.findPreference("categorie").getSummary());
        // Storing the complete skater runs in the background, so the store is polled before the
        // records from the API are checked.
        await(() -> store().loadSkater(103) != null);
        assertEquals(2, store().loadSkater(103).prClass.getRecords().size());

        // own times shows it from the store, so offline too
        offline();
        MainActivity main = open(R.id.nav_eigen_tijden);
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.prRecycler)).getAdapter().getItemCount());
    }

    @Test
    public void lookupWithoutResultsLeavesTheListEmpty() throws Exception {
        SkaterPreferenceFragment fragment = settings();
        answered(fragment, 5);
        ((EditTextPreference) fragment.findPreference("voornaam")).setText("Zorro");
        ListPreference list = answered(fragment, 0);
        assertEquals(0, list.getEntries().length);
        // an id that the new lookup no longer lists chooses no skater
        list.setValue("101");
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(fragment.getActivity()).getInt("id", 0));
    }

    @Test
    public void failedLookupStopsTheProgressAndFreesTheList() throws Exception {
        // A server started and stopped at once leaves a port nothing listens on; rebuilding
        // AppComponent while the property points there makes lookups fail, and the old value is
        // then put back for later tests.
        SkatingApiServer gone = new SkatingApiServer();
        String api = System.getProperty("sylelia.api.url");
        System.setProperty("sylelia.api.url", "http://127.0.0.1:" + gone.start(0) + "/");
        gone.stop();
        ApplicationClass app = (ApplicationClass) RuntimeEnvironment.getApplication();
        app.appComponent = new AppComponent(app);
        System.setProperty("sylelia.api.url", api);
        SkaterPreferenceFragment fragment = settings();
        View progress = fragment.getActivity().findViewById(R.id.settings_progressbar);
        // Even after a failed lookup the progress bar must disappear and the list must be enabled
        // again.
        await(() -> progress.getVisibility() == View.GONE);
        assertTrue(fragment.findPreference("list_preference").isEnabled());
    }

    @Test
    public void offlineShowsTheNoNetworkMessage() throws Exception {
        offline();
        SkaterPreferenceFragment fragment = settings();
        String message = fragment.getString(R.string.geen_netwerk_beschikbaar);
        // The no-network message is searched for by its text anywhere under the window's decor
        // view.
        await(() -> texts(fragment.getActivity().getWindow().getDecorView(), new ArrayList<>()).contains(message));
        // with nothing looked up, the list's placeholder chooses no skater
        ((ListPreference) fragment.findPreference("list_preference")).setValue("0");
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(fragment.getActivity()).getInt("id", 0));
    }
}
