// Stand-in for androidx.core's ViewCompat.AccessibilityViewProperty, which is package-private
// there: the base of the per-view accessibility values (pane title, screen reader focusable)
// that a view holds in the framework from frameworkMinimumSdk on and under tagKey before that.
package corecompat;

import android.view.View;

public abstract class AccessibilityViewProperty<T> {
    public final int tagKey;
    public final Class<T> type;
    public final int contentChangeType;
    public final int frameworkMinimumSdk;

    public AccessibilityViewProperty(int tagKey, Class<T> type, int contentChangeType, int frameworkMinimumSdk) {
        this.tagKey = tagKey;
        this.type = type;
        this.contentChangeType = contentChangeType;
        this.frameworkMinimumSdk = frameworkMinimumSdk;
    }

    public abstract T frameworkGet(View view);

    public abstract void frameworkSet(View view, T value);

    /** Whether going from oldValue to newValue is a change worth setting. */
    public boolean shouldUpdate(T oldValue, T newValue) {
        return oldValue == null ? newValue != null : !oldValue.equals(newValue);
    }

    /** Equality of two Booleans where null counts as false. */
    public boolean booleanNullToFalseEquals(Boolean a, Boolean b) {
        return (a != null && a) == (b != null && b);
    }
}
