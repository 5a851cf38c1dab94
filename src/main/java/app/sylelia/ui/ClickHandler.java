package app.sylelia.ui;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.beldenix.sylelia.schaatserDetail.SchaatserDetail;

/**
 * type 0 expects a SchaatserDetail target; any other type expects an n4.f_2, and a mismatched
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
                n4.f_2 delegate = (n4.f_2) this.target;
                EditText editText = delegate.e;
                // With no text field, q is not called either.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    delegate.q();
                }
                return;
        }
    }
}
