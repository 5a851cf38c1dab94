/*
 * Switches the navigation bar between light and dark appearance by changing window flags and decor
 * view system UI bits, in the same way as the inherited status bar logic.
 */
package systembar;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Adds light navigation bar support on top of the light status bar handling.
 */
public final class NavigationBarWindow extends SystemBarsApi23 {

    public NavigationBarWindow(Window window) {
        super(window);
    }

    @Override
    public final void setAppearanceLightNavigationBars(boolean isLight) {
        // Turning light on clears translucency, makes the window draw bar backgrounds and then ORs
        // in the light bit. Turning it off masks out only that bit and leaves the window flags
        // unchanged.
        if (isLight) {
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            View decorView = mWindow.getDecorView();
            decorView.setSystemUiVisibility(
                    decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        } else {
            View decorView = mWindow.getDecorView();
            decorView.setSystemUiVisibility(
                    decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }
}
