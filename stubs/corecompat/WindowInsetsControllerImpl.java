// Stand-in for androidx.core's WindowInsetsControllerCompat.Impl20 (package-private there, and
// not yet in the androidx.core 1.3.2 this build pins): the controller of a window's system bars
// before API 23, where bars have no light appearance; the API 23+ versions override these.
package corecompat;

import android.view.Window;

public class WindowInsetsControllerImpl {
    protected final Window mWindow;

    public WindowInsetsControllerImpl(Window window) {
        this.mWindow = window;
    }

    public void setAppearanceLightStatusBars(boolean isLight) {
    }

    public boolean isAppearanceLightStatusBars() {
        return false;
    }

    public void setAppearanceLightNavigationBars(boolean isLight) {
    }
}
