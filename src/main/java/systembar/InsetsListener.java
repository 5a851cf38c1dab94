package systembar;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/**
 * Listener that receives a view with its insets and returns the insets to use.
 */
public interface InsetsListener {
    /**
     * The returned insets are the ones used for this view.
     */
    WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets);
}
