/*
 * Keeps the flag as one boolean in a private preferences file, where it reads false until it is
 * marked.
 */
package app.skate.data;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public final class NotificationFlagStore implements NotificationFlag {
    private static final String KEY = "notificationAdded";

    public final SharedPreferences preferences;

    public NotificationFlagStore(Application application) {
        this.preferences = application.getSharedPreferences("notification", Context.MODE_PRIVATE);
    }

    @Override
    public boolean isNotificationAdded() {
        return preferences.getBoolean(KEY, false);
    }

    @Override
    public void markNotificationAdded() {
        // apply writes to disk in the background. A read right after it already sees true, from
        // the in-memory copy of the preferences.
        preferences.edit().putBoolean(KEY, true).apply();
    }
}
