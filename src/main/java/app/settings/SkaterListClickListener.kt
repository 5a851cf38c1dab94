/*
 * Handles clicks on the skater list preference. It retries the lookup only while the fragment has
 * no skaters.
 */
package app.settings

import android.preference.Preference

/**
 * Before any lookup result the list holds only its placeholder, so a click starts the lookup again.
 */
class SkaterListClickListener(private val fragment: SkaterPreferenceFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        if (fragment.skaters == null) {
            fragment.loadSkaters(fragment.view)
        }
        // Returning false leaves the click unconsumed, so the preference still carries out its
        // default click handling.
        return false
    }
}
