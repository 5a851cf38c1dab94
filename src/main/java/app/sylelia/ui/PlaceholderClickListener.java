/*
 * Prints a fixed message on click; nested competition lists start with it until bound.
 */
package app.sylelia.ui;

import android.view.View;

public final class PlaceholderClickListener implements View.OnClickListener {
    public PlaceholderClickListener() {
    }

    @Override
    public final void onClick(View v) {
        System.out.println("deze hiero jammergenoeg");
    }
}
