/*
 * Checks that one tracker call reaches two recording back ends: named Bundle events collected in
 * tracker.analytics.events and hit maps collected in tracker.tracker.hits. The tracker comes from
 * the application's own component, so the event list may already hold entries from start-up, while
 * the hit list must be empty before the test's calls.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.util.Pair;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.beldenix.sylelia.ApplicationClass;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {

    @Test
    public void screensAndActionsReachBothBackEnds() {
        AnalyticsTracker tracker = (AnalyticsTracker) ((ApplicationClass) RuntimeEnvironment.getApplication()).appComponent.trackerProvider.get();
        List<Pair<String, Bundle>> events = tracker.analytics.events;
        // Events recorded earlier are counted first, so the assertions index only this test's
        // three events, at before, before + 1 and before + 2.
        int before = events.size();

        tracker.trackScreen(ScreenName.favorieten);
        tracker.trackEvent(ActionEvent.maakFavoriet, "Jan Jansen");
        tracker.trackEvent(ActionEvent.zoekNaam, "Jan");

        assertEquals(before + 3, events.size());
        assertEquals("screen_view", events.get(before).first);
        assertEquals("Favorieten", events.get(before).second.getString("screen_name"));
        assertEquals("Favoriet toegevoegd", events.get(before + 1).first);
        assertEquals("Jan Jansen", events.get(before + 1).second.getString("Naam"));
        assertEquals("search", events.get(before + 2).first);
        assertEquals("Jan", events.get(before + 2).second.getString("search_term"));

        List<Map<String, String>> hits = tracker.tracker.hits;
        // Hits are read by absolute index 0 to 2, so this list must hold nothing but these three;
        // for the search action only its action text is checked.
        assertEquals(3, hits.size());
        assertEquals("screenview", hits.get(0).get("&t"));
        assertEquals("Favorieten", hits.get(0).get("&cd"));
        assertEquals("event", hits.get(1).get("&t"));
        assertEquals("Action", hits.get(1).get("&ec"));
        assertEquals("Favoriet toegevoegd", hits.get(1).get("&ea"));
        assertEquals("Jan Jansen", hits.get(1).get("&el"));
        assertEquals("Zoek", hits.get(2).get("&ea"));
    }
}
