/*
 * Activity shell for the skater preferences screen.
 */
package com.beldenix.sylelia.settings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.settings.SkaterPreferenceFragment
import com.beldenix.sylelia.R

/**
 * Hosts the own-skater settings; the layout holds the progress bar the fragment shows while it looks
 * skaters up.
 */
class SettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        // Runs only on a fresh start. After recreation the framework restores the fragment itself,
        // and adding another would stack two copies.
        if (savedInstanceState == null) {
            // Uses the platform fragment manager, not the support library's.
            fragmentManager.beginTransaction().replace(R.id.settings_frame, SkaterPreferenceFragment()).commit()
        }
    }
}
