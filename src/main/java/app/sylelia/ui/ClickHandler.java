package app.sylelia.ui;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.beldenix.sylelia.schaatserDetail.SchaatserDetail;

/**
 * type 0 expects a SchaatserDetail target; any other type expects a ClearTextEndIconDelegate, and a mismatched
 * target throws ClassCastException.
 */
public final class ClickHandler implements View.OnClickListener {

    public final int type;

    public final Object target;

    public ClickHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((SchaatserDetail) this.target).FABClicked(view);
                return;
            default:
                textfield.ClearTextEndIconDelegate delegate = (textfield.ClearTextEndIconDelegate) this.target;
                EditText editText = delegate.editText;
                // With no text field, refreshIconState is not called either.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    delegate.refreshIconState();
                }
                return;
        }
    }
}
