/*
 * Accessibility property for whether a view is screen reader focusable, read and written through
 * the framework view methods. It gives the base class its tag id, the Boolean type, the undefined
 * change type and API level P.
 */
package systembar;

import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.beldenix.sylelia.R;

import corecompat.AccessibilityViewProperty;

public final class ScreenReaderFocusableTag extends AccessibilityViewProperty {

    public ScreenReaderFocusableTag() {
        super(R.id.tag_screen_reader_focusable, Boolean.class, AccessibilityEvent.CONTENT_CHANGE_TYPE_UNDEFINED, Build.VERSION_CODES.P);
    }

    @Override
    public final void frameworkSet(View view, Object value) {
        view.setScreenReaderFocusable((Boolean) value);
    }

    @Override
    public final boolean shouldUpdate(Object oldValue, Object newValue) {
        // Updates only when the inherited comparison finds the old and new values unequal.
        return !booleanNullToFalseEquals((Boolean) oldValue, (Boolean) newValue);
    }

    @Override
    public final Object frameworkGet(View view) {
        return view.isScreenReaderFocusable();
    }
}
