package app.sylelia.ui;

import android.view.View;

public final class DebugClickListener implements View.OnClickListener {
    public DebugClickListener() {
    }

    @Override
    public final void onClick(View v) {
        // This only logs. It is the inner adapter's starting listener until a bound season
        // replaces it.
        System.out.println("de onclick van hier");
    }
}
