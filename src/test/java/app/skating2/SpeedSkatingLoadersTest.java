/*
 * Exercises the Rx loaders that query the speed-skating API through a SpeedSkatingRepository built
 * the way the app builds it, against one stub server shared by the whole class. Each loader is
 * wrapped in Single.create or Observable.create and awaited through a TestObserver. The tests
 * check the results for a known skater, the "Response is null" error for an unknown one,
 * IOException when nothing listens on the port, how CompetitionYearCollector passes on the years
 * around a failed one, and the argument checks of CompetitionYearLoader.
 */
package app.skating2;

import static org.junit.Assert.assertEquals;

import app.skating.Competition;
import app.skating.CompetitionsInYear;
import app.skating.Skater;
import com.beldenix.sylelia.ApplicationClass;
import di.AppComponent;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.observers.TestObserver;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.SkatingApiServer;

@RunWith(RobolectricTestRunner.class)
public class SpeedSkatingLoadersTest {
    /**
     * Static and started once before all tests, so every test shares its port; repository() can
     * still point at another port.
     */
    private static SkatingApiServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new SkatingApiServer();
        server.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The repository as the app joins it, on the API at the given port of 127.0.0.1. */
    private static SpeedSkatingRepository repository(int port) {
        // The property must be set only while AppComponent is built; clearing it in finally keeps
        // later components on their default even if construction throws.
        System.setProperty("sylelia.api.url", "http://127.0.0.1:" + port + "/");
        try {
            return new AppComponent((ApplicationClass) RuntimeEnvironment.getApplication()).speedSkatingRepositoryProvider.get();
        } finally {
            System.clearProperty("sylelia.api.url");
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> TestObserver<T> await(SingleOnSubscribe<?> loader) {
        // awaitDone returns after ten seconds at most; the unchecked cast only fixes the value
        // type for the caller's assertions.
        return ((Single<T>) Single.create(loader)).test().awaitDone(10, TimeUnit.SECONDS);
    }

    @SuppressWarnings("unchecked")
    private static <T> TestObserver<T> awaitAll(ObservableOnSubscribe<?> loader) {
        return ((Observable<T>) Observable.create(loader)).test().awaitDone(10, TimeUnit.SECONDS);
    }

    @Test
    public void loadsSeveralSeasonsNewestFirst() {
        // Asking for 3 seasons from 2016 yields 2018, 2017 and 2016, emitted newest first.
        TestObserver<CompetitionsInYear> years = awaitAll(new CompetitionYearLoader(3, 2016, repository(server.getPort()), 103));
        years.assertComplete();
        List<String> seasons = new ArrayList<>();
        for (CompetitionsInYear year : years.values()) {
            // Each line joins season, competition name and number of times, so both order and
            // content are checked.
            for (Competition competition : year.getCompetitions()) seasons.add(year.getSeason() + " " + competition.getName() + " " + competition.times.size());
        }
        assertEquals(List.of("2018 Seizoensstart 1", "2017 Openingswedstrijden 2", "2016 Trainingswedstrijd 1"), seasons);
    }

    @Test
    public void failedCallOrMissingBodyReachesTheError() throws IOException {
        SpeedSkatingRepository repository = repository(server.getPort());
        // an unknown skater: the API answers with an error status, so there is no body
        await(new PersonalRecordsLoader(repository, 999)).assertErrorMessage("Response is null");
        await(new SeasonBestsLoader(repository, 999)).assertErrorMessage("Response is null");
        Competition competition = new Competition(203, "Openingswedstrijden", "2017-10-27", "2017-10-29", "", List.of());
        // The seed-times loader fails for skater 999 even with a real competition.
        await(new SeedTimesLoader(999, competition, repository)).assertErrorMessage("Response is null");
        awaitAll(new SeasonCompetitionsLoader(999, 2017, repository)).assertErrorMessage("Response is null");
        // The multi-year loader ends in the same error for skater 999.
        awaitAll(new CompetitionYearLoader(2, 2016, repository, 999)).assertErrorMessage("Response is null");

        SkatingApiServer gone = new SkatingApiServer();
        // A started and stopped server leaves a port with no listener, so calls fail to connect
        // with an IOException instead of receiving an error response.
        SpeedSkatingRepository unreachable = repository(gone.start(0));
        gone.stop();
        await(new SkaterLookupLoader(new Skater(0, "Kim", "", null, "", null), unreachable)).assertError(IOException.class);
        awaitAll(new SeasonCompetitionsLoader(101, 2017, unreachable)).assertError(IOException.class);
    }

    @Test
    public void aFailedYearStillLetsTheOlderYearsThrough() {
        IOException failure = new IOException("no answer");
        // The collector is fed 2017, a failure and then 2016 by hand; both years get through and
        // the failure comes only once three results, the failure included, have arrived, since Rx
        // would drop values sent after an error.
        TestObserver<CompetitionsInYear> years = Observable.<CompetitionsInYear>create(emitter -> {
            CompetitionYearCollector collector = new CompetitionYearCollector(2016, 3, emitter);
            collector.onSuccess(new CompetitionsInYear(103, 2017, new ArrayList<>()));
            collector.onError(failure);
            collector.onSuccess(new CompetitionsInYear(103, 2016, new ArrayList<>()));
        }).test();
        List<Integer> seasons = new ArrayList<>();
        for (CompetitionsInYear year : years.values()) seasons.add(year.getSeason());
        assertEquals(List.of(2017, 2016), seasons);
        years.assertError(failure);
    }

    @Test
    public void competitionYearLoaderChecksItsArguments() {
        SpeedSkatingRepository repository = repository(server.getPort());
        // A count of 0 and a start year of 2000 are both rejected with IllegalArgumentException.
        Observable.create(new CompetitionYearLoader(0, 2016, repository, 101)).test().assertError(IllegalArgumentException.class);
        Observable.create(new CompetitionYearLoader(1, 2000, repository, 101)).test().assertError(IllegalArgumentException.class);
    }
}
