package systembar;

import android.text.TextUtils;
import android.view.View;

import com.beldenix.sylelia.R;

import systembar.b0_2;

public final class PaneTitleTag extends b0_2.b_2 {

    @Override
    public final void c(View view, Object value) {
        b0_2.l.h(view, (CharSequence) value);
    }

    @Override
    public final boolean f(Object oldValue, Object newValue) {
        // TextUtils.equals compares text content, and two nulls count as equal, so null to null is
        // no change.
        return !TextUtils.equals((CharSequence) oldValue, (CharSequence) newValue);
    }

    @Override
    public final Object b(View view) {
        return b0_2.l.b(view);
    }

    public PaneTitleTag() {
        // Values are CharSequence titles under the pane title tag id.
        super(R.id.tag_accessibility_pane_title, CharSequence.class, 8, 28);
    }
}
