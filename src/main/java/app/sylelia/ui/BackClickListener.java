/*
 * Click listener that ignores which view was clicked and always calls onBackPressed on the
 * SchaatserDetail it was given.
 */
package app.sylelia.ui;

import android.view.View;

import com.beldenix.sylelia.schaatserDetail.SchaatserDetail;

public final class BackClickListener implements View.OnClickListener {

    public final SchaatserDetail activity;

    public BackClickListener(SchaatserDetail activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
