/*
 * Runs SkaterPresenter and CompleteSkaterUseCase against a stub API server on a free local port,
 * with an AppComponent built fresh for each test. The tests check that a skater with missing parts
 * is filled in over two saves, that completing a skater replaces a stale competition year and
 * sorts the years, and that an unknown skater fails with "Response is null" and leaves nothing
 * stored.
 */
package app.skate.data;

import static host.AppScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.skating.CompetitionsInYear;
import app.skating.CompleteSkater;
import app.skating.Season;
import app.skating.SeasonBests;
import app.skating.Skater;
import com.beldenix.sylelia.ApplicationClass;
import di.AppComponent;
import io.reactivex.Completable;
import stubserver.SkatingApiServer;

@RunWith(RobolectricTestRunner.class)
public class SkaterPresenterTest {
    private SkatingApiServer server;
    private AppComponent component;

    @Before
    public void startServer() throws IOException {
        server = new SkatingApiServer();
        // start(0) picks a free port; the component takes the API address from this property as it
        // is built, so it is cleared right after to keep other code on its default.
        System.setProperty("sylelia.api.url", "http://127.0.0.1:" + server.start(0) + "/");
        component = new AppComponent((ApplicationClass) RuntimeEnvironment.getApplication());
        System.clearProperty("sylelia.api.url");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static CompleteSkater basic(int id) {
        return new CompleteSkater(new Skater(id, "Kim", "Visser", "NED", "f", "SA"), null, null, null);
    }

    /** "season:competitions" of each stored year, in stored order. */
    private static List<String> years(CompleteSkater skater) {
        List<String> years = new ArrayList<>();
        // A null competitionsInYears would throw in this loop, so callers wait until it is set
        // before calling.
        for (CompetitionsInYear year : skater.competitionsInYears) years.add(year.getSeason() + ":" + year.getCompetitions().size());
        return years;
    }

    @Test
    public void saveSkaterLoadsWhatIsMissingAndStoresIt() throws InterruptedException {
        SkaterPresenter presenter = new SkaterPresenter(component.skaterRepository(), component.speedSkatingRepositoryProvider.get());
        // without season bests only they (and the records) are loaded
        presenter.saveSkater(basic(101));
        // saveSkater returns before its work is done, so the store is polled.
        await(() -> component.skaterRepository().loadSkater(101) != null);
        CompleteSkater stored = component.skaterRepository().loadSkater(101);
        assertEquals(3, stored.prClass.getRecords().size());
        assertEquals(3, stored.seasonBests.getSeasons().size());
        // Competitions are left for a later save, so after this first pass they are still null.
        assertNull(stored.competitionsInYears);
        // a later save of it as stored, with no competitions yet, loads those of every season
        presenter.saveSkater(stored);
        await(() -> component.skaterRepository().loadSkater(101).competitionsInYears != null);
        List<String> years = years(component.skaterRepository().loadSkater(101));
        // Sorting here keeps the check independent of the order in which the presenter stores
        // years.
        years.sort(null);
        assertEquals(List.of("2016:2", "2017:2", "2018:2"), years);
    }

    @Test
    public void completeSkaterRefreshesRecordsAndSortedYears() {
        CompleteSkater skater = basic(104);
        // Season bests list 2016 and 2018, while only 2018 has a competitions entry, and that one
        // is empty.
        skater.seasonBests = new SeasonBests(104, List.of(new Season(2016, null), new Season(2018, null)));
        skater.competitionsInYears = new ArrayList<>(List.of(new CompetitionsInYear(104, 2018, new ArrayList<>())));
        new CompleteSkaterUseCase(component.skaterRepository(), component.speedSkatingRepositoryProvider.get())
                .completeSkater(skater).blockingAwait(10, TimeUnit.SECONDS);
        CompleteSkater stored = component.skaterRepository().loadSkater(104);
        assertEquals(2, stored.prClass.getRecords().size());
        // the stale 2018 entry is replaced, 2016 and 2017 are added, and the years come out sorted
        assertEquals(List.of("2016:1", "2017:1", "2018:1"), years(stored));
    }

    @Test
    public void apiFailureReachesTheErrorAndNothingIsStored() {
        SkaterPresenter presenter = new SkaterPresenter(component.skaterRepository(), component.speedSkatingRepositoryProvider.get());
        // the server knows no skater 999
        Completable.create(new EventLoader(0, presenter, basic(999))).test().awaitDone(10, TimeUnit.SECONDS).assertErrorMessage("Response is null");
        CompleteSkater stored = basic(999);
        stored.seasonBests = new SeasonBests(999, List.of(new Season(2017, null)));
        // The use case fails the same way for skater 999 even with a season to fill.
        new CompleteSkaterUseCase(component.skaterRepository(), component.speedSkatingRepositoryProvider.get())
                .completeSkater(stored).test().awaitDone(10, TimeUnit.SECONDS).assertErrorMessage("Response is null");
        // Neither failure may leave a partial skater in the store.
        assertNull(component.skaterRepository().loadSkater(999));
    }
}
