/*
 * Runs AdVisibilityTask directly against one AdTracker to check its bookkeeping: each run counts
 * one sighting for its unit name, keeps the time of that unit's first run, and sets
 * firstAdStartTime once, from the very first run.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdVisibilityTaskTest {
    @Test
    public void countsUnitsUpToTheCap() {
        AdTracker tracker = new AdTracker(new MeasurementRuntime(Thread.currentThread()));
        new AdVisibilityTask(tracker, "a", 100).run();
        new AdVisibilityTask(tracker, "a", 200).run();
        new AdVisibilityTask(tracker, "b", 300).run();
        assertEquals(2, (int) tracker.adCounts.get("a"));
        assertEquals(100L, (long) tracker.adStartTimes.get("a"));
        assertEquals(300L, (long) tracker.adStartTimes.get("b"));
        assertEquals(100L, tracker.firstAdStartTime);

        // Units a and b plus unit2 to unit99 make 100 distinct names and fill the cap, so "late"
        // is dropped from both maps.
        for (int i = 2; i < 100; i++) {
            new AdVisibilityTask(tracker, "unit" + i, 400).run();
        }
        new AdVisibilityTask(tracker, "late", 500).run();
        new AdVisibilityTask(tracker, "b", 600).run();
        assertEquals(100, tracker.adCounts.size());
        assertFalse(tracker.adCounts.containsKey("late"));
        assertFalse(tracker.adStartTimes.containsKey("late"));
        // b's runs at 300 and 600 give 2, showing that the cap blocks only new names and not
        // further counts for known ones.
        assertEquals(2, (int) tracker.adCounts.get("b"));
        assertEquals(100L, tracker.firstAdStartTime);
    }
}
