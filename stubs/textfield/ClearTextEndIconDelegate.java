/*
 * Captures the layout's edit text once, at construction; refreshing only redraws drawable state.
 */
package textfield;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Stand-in for Material's clear-text end-icon delegate, which is package-private in Material: the
 * text field that the icon clears, and the refresh of the layout's icon state after clearing.
 */
public class ClearTextEndIconDelegate {
    public final TextInputLayout textInputLayout;
    public EditText editText;

    public ClearTextEndIconDelegate(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
        this.editText = textInputLayout.getEditText();
    }

    public void refreshIconState() {
        textInputLayout.refreshDrawableState();
    }
}
