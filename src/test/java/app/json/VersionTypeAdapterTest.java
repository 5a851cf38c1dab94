/*
 * Registers VersionTypeAdapter for RaceTime with Gson and checks both directions with the same
 * strings. A time whose first part is nonzero is written as "1.23,45", one whose first part is
 * zero leaves it out as "38,12", and reading either form gives back a RaceTime that equals the
 * original.
 */
package app.json;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import app.skating.RaceTime;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VersionTypeAdapterTest {
    private final Gson gson = new GsonBuilder().registerTypeAdapter(RaceTime.class, new VersionTypeAdapter()).create();

    @Test
    public void raceTimesReadAndWriteThroughTheAdapter() {
        assertEquals(new RaceTime(1, 23, 45), gson.fromJson("\"1.23,45\"", RaceTime.class));
        assertEquals(new RaceTime(0, 38, 12), gson.fromJson("\"38,12\"", RaceTime.class));
        assertEquals("\"1.23,45\"", gson.toJson(new RaceTime(1, 23, 45)));
        assertEquals("\"38,12\"", gson.toJson(new RaceTime(0, 38, 12)));
    }
}
