package systembar;

import systembar.f_2;
import systembar.v_2;

/**
 * Returns the given insets unchanged.
 */
public final class IdentityInsetsHandler implements v_2 {
    @Override
    public final f_2 a(f_2 insets) {
        // Passes the same instance through, so nothing changes.
        return insets;
    }
}
