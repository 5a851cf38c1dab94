/*
 * Shared base of the screen tests. One stub API server runs per test class on a free port, and its
 * address is passed in through the sylelia.api.url system property. It also supplies polling of
 * the main looper, a collector of shown texts, the skater store from the application's component,
 * a way to drop the network, and a MainActivity opened on a drawer item. Tests combine these: open
 * a screen, await a condition on its texts or the store, then assert.
 */
package host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.skate.data.SkaterRepository;
import com.beldenix.sylelia.ApplicationClass;
import com.beldenix.sylelia.MainActivity;
import com.beldenix.sylelia.R;
import com.google.android.material.navigation.NavigationView;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import stubserver.SkatingApiServer;

/** Base of the screen tests: the stub server for the class, waiting, shown texts, the store, going offline, a drawer screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppScreens {
    private static SkatingApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new SkatingApiServer();
        // start(0) binds a free port and returns it, so test classes never collide on a fixed
        // port.
        System.setProperty("sylelia.api.url", "http://127.0.0.1:" + server.start(0) + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the property keeps this class's server address from leaking into later classes.
        System.clearProperty("sylelia.api.url");
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms give the ten seconds; each round runs the main looper first, so
        // results posted by background work get delivered.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // The last check fails the test if the condition never held within the limit.
        assertTrue(done.getAsBoolean());
    }

    /** The texts of the shown text views under view. */
    public static List<String> texts(View view, List<String> out) {
        // isShown also checks the ancestors, so texts under a hidden parent are skipped even
        // though the recursion enters it.
        if (view.isShown() && view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            // Children are visited depth first in child order, so texts come out in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    public static SkaterRepository store() {
        return ((ApplicationClass) RuntimeEnvironment.getApplication()).appComponent.skaterRepository();
    }

    public static void offline() {
        // A null active network makes the app see no connection, so it loads only what the store
        // holds.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** MainActivity showing the screen of the drawer item. */
    public static MainActivity open(int navItem) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Calling the selection handler directly opens the screen without opening the drawer
        // first.
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(navItem));
        ShadowLooper.idleMainLooper();
        return main;
    }
}
