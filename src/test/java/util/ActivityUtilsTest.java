package util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.skating.Skater;

@RunWith(RobolectricTestRunner.class)
public class ActivityUtilsTest {

    @Test
    public void ownSkaterIsReadFromTheSettingsPreferences() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(0, ActivityUtils.getOwnSkater(context).getId());

        // written as SkaterPreferenceFragment writes the chosen skater
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("id", 12).putString("voornaam", "Jan").putString("achternaam", "Jansen")
                .putString("land", "NED").putString("geslacht", "m").putString("categorie", "SA").apply();

        assertEquals(new Skater(12, "Jan", "Jansen", "NED", "m", "SA"), ActivityUtils.getOwnSkater(context));
    }
}
