/*
 * Acts as a no-op insets function: whatever comes in, null included, goes back out as the same
 * object.
 */
package systembar;

import androidx.arch.core.util.Function;
import androidx.core.view.WindowInsetsCompat;

/**
 * Returns the given insets unchanged.
 */
public final class IdentityInsetsHandler implements Function<WindowInsetsCompat, WindowInsetsCompat> {
    @Override
    public final WindowInsetsCompat apply(WindowInsetsCompat insets) {
        return insets;
    }
}
