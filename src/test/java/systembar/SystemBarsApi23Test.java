package systembar;

import static android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
import static android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
import static android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
import static android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
import static android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SystemBarsApi23Test {
    @Test
    public void lightBarsSetAndClearTheirBits() {
        Window window = Robolectric.buildActivity(Activity.class).setup().get().getWindow();
        window.addFlags(FLAG_TRANSLUCENT_STATUS | FLAG_TRANSLUCENT_NAVIGATION);
        NavigationBarWindow bars = new NavigationBarWindow(window);

        bars.setAppearanceLightStatusBars(true);
        bars.setAppearanceLightNavigationBars(true);
        int flags = window.getAttributes().flags;
        assertEquals(0, flags & (FLAG_TRANSLUCENT_STATUS | FLAG_TRANSLUCENT_NAVIGATION));
        assertTrue((flags & FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) != 0);
        assertTrue(bars.isAppearanceLightStatusBars());
        assertTrue((window.getDecorView().getSystemUiVisibility() & SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR) != 0);

        bars.setAppearanceLightStatusBars(false);
        assertFalse(bars.isAppearanceLightStatusBars());
        assertTrue((window.getDecorView().getSystemUiVisibility() & SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR) != 0);
        bars.setAppearanceLightNavigationBars(false);
        assertEquals(0, window.getDecorView().getSystemUiVisibility()
                & (SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR));
        assertTrue((window.getAttributes().flags & FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) != 0);
    }
}
