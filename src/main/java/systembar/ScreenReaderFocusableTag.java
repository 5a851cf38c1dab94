package systembar;

import android.view.View;

import com.beldenix.sylelia.R;

import systembar.b0_2;

public final class ScreenReaderFocusableTag extends b0_2.b_2 {

    public ScreenReaderFocusableTag() {
        // Values are Booleans stored under the screen reader focusable tag id.
        super(R.id.tag_screen_reader_focusable, Boolean.class, 0, 28);
    }

    @Override
    public final void c(View view, Object value) {
        b0_2.l.i(view, (Boolean) value);
    }

    @Override
    public final boolean f(Object oldValue, Object newValue) {
        // A change is reported only when the two Booleans differ.
        return !b0_2.b_2.a((Boolean) oldValue, (Boolean) newValue);
    }

    @Override
    public final Object b(View view) {
        return b0_2.l.d(view);
    }
}
