/*
 * Drives the favourites screen through MainActivity on the AppScreens host, with skaters written
 * straight into the store first. The tests check the list order, that a tap opens SchaatserDetail
 * with the stored CompleteSkater, that leaving before that load ends starts no activity and
 * reports no Rx error, and that an empty store shows the empty text in place of the list.
 */
package app.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import app.skating.CompleteSkater;
import app.skating.Skater;
import com.beldenix.sylelia.MainActivity;
import com.beldenix.sylelia.R;
import com.beldenix.sylelia.schaatserDetail.SchaatserDetail;
import com.google.android.material.navigation.NavigationView;
import host.AppScreens;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class FavoritesFragmentTest extends AppScreens {
    @Test
    public void listsSavedSkatersInOrderAndOpensOneFromTheStore() throws Exception {
        // Skater 104 is saved before 102, so the list order asserted below does not follow save
        // order; blockingAwait finishes each write before the screen opens.
        store().saveSkater(new CompleteSkater(new Skater(104, "Thijs", "Jansen", "NED", "m", "SA"), null, null, null)).blockingAwait();
        store().saveSkater(new CompleteSkater(new Skater(102, "Kim", "de Boer", "NED", "m", "SA"), null, null, null)).blockingAwait();
        MainActivity main = open(R.id.nav_favorieten);
        ListView list = main.findViewById(R.id.favorieten_list);
        // The adapter is set only after the store query answers, so the test polls instead of
        // asserting at once.
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(102, ((Skater) list.getAdapter().getItem(0)).getId());
        assertEquals(104, ((Skater) list.getAdapter().getItem(1)).getId());

        // Position 1 is skater 104; the click only starts loading it, so the started activity has
        // to be awaited.
        shadowOf(list).performItemClick(1);
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The intent carries the whole CompleteSkater under "schaatserComplete", and the detail
        // screen built from it shows the stored country right after setup.
        assertEquals(104, ((CompleteSkater) intent.getSerializableExtra("schaatserComplete")).skater.getId());
        SchaatserDetail detail = Robolectric.buildActivity(SchaatserDetail.class, intent).setup().get();
        assertEquals("NED", ((TextView) detail.findViewById(R.id.info_land)).getText().toString());
        // online, the detail refreshes the saved skater from the API
        String updated = detail.getString(R.string.geupdate_melding);
        await(() -> texts(detail.getWindow().getDecorView(), new ArrayList<>()).contains(updated));
        // The skater was saved without a PrClass, so two records here prove the refresh overwrote
        // the store's entry with the API's data.
        assertEquals(2, store().loadSkater(104).prClass.getRecords().size());
    }

    @Test
    public void leavingBeforeTheTappedSkaterLoadsOpensNothing() throws Exception {
        store().saveSkater(new CompleteSkater(new Skater(104, "Thijs", "Jansen", "NED", "m", "SA"), null, null, null)).blockingAwait();
        MainActivity main = open(R.id.nav_favorieten);
        ListView list = main.findViewById(R.id.favorieten_list);
        await(() -> list.getAdapter() != null);
        List<Throwable> crashes = new ArrayList<>();
        // Rx errors that reach no subscriber go to this global handler instead of crashing, so the
        // list shows whether the abandoned load reported anything; the reset in finally keeps the
        // handler out of other tests.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            shadowOf(list).performItemClick(0);
            main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_zoek));
            // The switch to the search screen runs synchronously, then idling the main looper lets
            // any pending load result arrive after the favourites fragment is gone.
            main.getSupportFragmentManager().executePendingTransactions();
            ShadowLooper.idleMainLooper();
        } finally {
            RxJavaPlugins.reset();
        }
        assertEquals(List.of(), crashes);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void withoutFavouritesShowsTheEmptyText() throws Exception {
        MainActivity main = open(R.id.nav_favorieten);
        // isShown needs the view and all its ancestors visible, so this waits until the empty text
        // is really on screen.
        await(() -> main.findViewById(R.id.favorieten_geen_resultaten).isShown());
        assertEquals(View.GONE, main.findViewById(R.id.favorieten_list).getVisibility());
    }
}
