/*
 * Round-trips complete skaters through the app's SkaterRepository. Two are saved, one is read back
 * both directly and through observeSkater, the list of all skaters is counted, and after one is
 * deleted only the other's basic Skater remains. The checks compare with equals on CompleteSkater
 * and Skater, so every nested part must survive storage unchanged.
 */
package app.skate.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.skating.CompetitionsInYear;
import app.skating.CompleteSkater;
import app.skating.PrClass;
import app.skating.RaceTime;
import app.skating.Season;
import app.skating.SeasonBests;
import app.skating.Skater;
import app.skating.SkaterRecord;
import com.beldenix.sylelia.ApplicationClass;

@RunWith(RobolectricTestRunner.class)
public class SkaterDatabaseTest {

    /**
     * Every part is filled, with one record reused for both the records and the 2019 season, so
     * equality after loading covers all nested data.
     */
    private static CompleteSkater skater(int id, String name) {
        List<SkaterRecord> records = Collections.singletonList(new SkaterRecord(500, new RaceTime(0, 38, 12), "2019-11-16", "Heerenveen"));
        return new CompleteSkater(new Skater(id, name, "Jansen", "NED", "m", "SA"), new PrClass(id, records),
                new SeasonBests(id, Collections.singletonList(new Season(2019, records))),
                Collections.singletonList(new CompetitionsInYear(id, 2019, Collections.emptyList())));
    }

    @Test
    public void storesReadsListsAndDeletesSkaters() {
        SkaterRepository store = ((ApplicationClass) RuntimeEnvironment.getApplication()).appComponent.skaterRepository();
        CompleteSkater first = skater(12, "Jan");
        store.saveSkater(first).blockingAwait();
        // blockingAwait on each save makes both writes finish before anything is read.
        store.saveSkater(skater(34, "Piet")).blockingAwait();

        assertEquals(first, store.loadSkater(12));
        assertEquals(first, store.observeSkater(12).blockingGet());
        assertEquals(2, store.observeAllSkaters().blockingGet().size());

        store.deleteSkater(12).blockingAwait();
        assertNull(store.loadSkater(12));
        // observeAllSkaters yields basic Skater values, and a freshly built skater 34 has to
        // compare equal to the stored one.
        assertEquals(Collections.singletonList(skater(34, "Piet").skater), store.observeAllSkaters().blockingGet());
    }
}
