package systembar;

import android.view.View;

import systembar.f_2;

/**
 * Listener that receives a view with its insets and returns the insets to use.
 */
public interface InsetsListener {
    /**
     * The returned insets are the ones used for this view.
     */
    f_2 applyWindowInsets(View view, f_2 insets);
}
