/*
 * Robolectric tests of the own-times screen, opened through MainActivity. Without a stored own
 * skater the error view shows. With one written to the default preferences, the screen fills in
 * the skater's info and loads its records.
 */
package app.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.beldenix.sylelia.MainActivity;
import com.beldenix.sylelia.R;
import host.AppScreens;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Own times; the own skater from the store is in the settings test. */
public class SkaterTimesFragmentTest extends AppScreens {
    @Test
    public void withoutOwnSkaterShowsTheErrorText() {
        assertTrue(open(R.id.nav_eigen_tijden).findViewById(R.id.eigenTijdenErrorView).isShown());
    }

    @Test
    public void unsavedOwnSkaterIsLoadedFromTheApi() throws Exception {
        // These are the keys getOwnSkater reads. apply is enough because the preferences are read
        // later in the same process.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("id", 105).putString("voornaam", "Anna").putString("achternaam", "Bakker").putString("land", "GER").apply();
        MainActivity main = open(R.id.nav_eigen_tijden);
        assertFalse(main.findViewById(R.id.eigenTijdenErrorView).isShown());
        // Asserted right after the screen opens, before any waiting.
        assertEquals("GER", ((TextView) main.findViewById(R.id.info_land)).getText().toString());
        RecyclerView records = main.findViewById(R.id.prRecycler);
        // The records arrive asynchronously, so the test waits for the adapter instead of
        // asserting at once; two items are expected for skater 105.
        await(() -> records.getAdapter() != null && records.getAdapter().getItemCount() == 2);
    }
}
