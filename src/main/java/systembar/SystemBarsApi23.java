package systembar;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import corecompat.WindowInsetsControllerImpl;

/**
 * Light status bar support. Besides toggling the light status bar flag on the decor view, the
 * translucent status flag is replaced by
 * {@link WindowManager.LayoutParams#FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS}.
 */
public class SystemBarsApi23 extends WindowInsetsControllerImpl {

    /**
     * The window passed in is what the inherited field mWindow refers to in the methods below.
     */
    public SystemBarsApi23(Window window) {
        super(window);
    }

    @Override
    public final void setAppearanceLightStatusBars(boolean isLight) {
        // The light status bar bit only takes effect when the window draws bar backgrounds and the
        // status bar is not translucent, so both window flags are set first.
        if (isLight) {
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            View decorView = mWindow.getDecorView();
            decorView.setSystemUiVisibility(
                    decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            View decorView = mWindow.getDecorView();
            // Turning light off removes only this bit; the window flags set above stay in place.
            decorView.setSystemUiVisibility(
                    decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public final boolean isAppearanceLightStatusBars() {
        return (mWindow.getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }
}
