/*
 * Accessibility property for a view's pane title, read and written through the framework view
 * methods. It gives the base class its tag id, the CharSequence type, the pane-title change type
 * and API level P.
 */
package systembar;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.beldenix.sylelia.R;

import corecompat.AccessibilityViewProperty;

public final class PaneTitleTag extends AccessibilityViewProperty {

    @Override
    public final void frameworkSet(View view, Object value) {
        view.setAccessibilityPaneTitle((CharSequence) value);
    }

    @Override
    public final boolean shouldUpdate(Object oldValue, Object newValue) {
        // TextUtils.equals compares text content and treats two nulls as equal, so only a real
        // text change triggers an update.
        return !TextUtils.equals((CharSequence) oldValue, (CharSequence) newValue);
    }

    @Override
    public final Object frameworkGet(View view) {
        return view.getAccessibilityPaneTitle();
    }

    public PaneTitleTag() {
        super(R.id.tag_accessibility_pane_title, CharSequence.class, AccessibilityEvent.CONTENT_CHANGE_TYPE_PANE_TITLE, Build.VERSION_CODES.P);
    }
}
