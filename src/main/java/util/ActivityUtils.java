/*
 * Static helpers: read the own skater from the default preferences, and hide the soft keyboard.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.skating.Skater;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * The user's own skater as settings stored it in the default preferences; id 0 when none is
     * chosen.
     */
    public static Skater getOwnSkater(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Each missing key falls back to its default, so an empty store gives id 0 and blank
        // fields. The keys must match the ones the settings screen writes.
        return new Skater(sp.getInt("id", 0), sp.getString("voornaam", ""), sp.getString("achternaam", ""),
                sp.getString("land", ""), sp.getString("geslacht", ""), sp.getString("categorie", ""));
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view, the decor view is used; its window token still belongs to this
            // activity's window.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 put no restriction on hiding, so the keyboard is hidden whether it was opened
        // explicitly or implicitly.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Called when a screen other than search is shown: the keyboard of the last screen goes away.
     */
    public static void onScreenChanged(Activity activity) {
        hideKeyboard(activity);
    }
}
