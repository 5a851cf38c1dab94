/*
 * Builds the app's object graph by hand in its constructor: one analytics tracker, one skater
 * database and one web repository. Each is created once and handed out by a provider lambda or
 * accessor that returns the same instance every time. The Retrofit client decodes JSON with Gson
 * and delivers replies on a single daemon thread.
 */
package di;

import app.analytics.AnalyticsTracker;
import app.analytics.Tracker;
import app.json.VersionTypeAdapter;
import app.skate.data.SkaterDatabase;
import app.skate.data.SkaterRepository;
import app.skating.RaceTime;
import app.skating2.SpeedSkatingApi;
import app.skating2.SpeedSkatingRepository;
import com.beldenix.sylelia.ApplicationClass;
import com.beldenix.sylelia.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.GsonBuilder;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import javax.inject.Provider;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Joins the app's parts, one of each; the application makes it when it starts and every screen
 * takes its parts from it.
 */
public final class AppComponent {
    // The Google Analytics property id is not part of the sources; hits stay on the device.
    private static final String TRACKING_ID = "UA-0000000-0";

    public final AppModule appModule;
    public final Provider<Tracker> trackerProvider;
    public final Provider<SpeedSkatingRepository> speedSkatingRepositoryProvider;
    public final Provider<SpeedSkatingRepository> dataProvider;
    /**
     * The database is only constructed here; SQLiteOpenHelper opens the file on the first query.
     */
    private final SkaterRepository skaterRepository;

    public AppComponent(ApplicationClass application) {
        appModule = new AppModule(application);
        // The tracker receives both analytics back ends, each built from the same application.
        Tracker tracker = new AnalyticsTracker(FirebaseAnalytics.getInstance(application), GoogleAnalytics.getInstance(application).newTracker(TRACKING_ID));
        // The lambda captures the single tracker, so every get returns that same object.
        trackerProvider = () -> tracker;
        skaterRepository = new SkaterDatabase(application);

        // The web API's address is a setting: the public service, unless the system property
        // sylelia.api.url names another (such as the stub server in stubs/).
        String baseUrl = System.getProperty("sylelia.api.url", application.getString(R.string.api_base_url));
        // The loaders count their replies without locks, as on a device, where Retrofit hands
        // every reply to the main thread: here one thread hands them over one at a time.
        Executor callbacks = Executors.newSingleThreadExecutor(task -> {
            Thread thread = new Thread(task, "api-callbacks");
            // A daemon thread, so the idle callback thread does not keep the JVM from exiting.
            thread.setDaemon(true);
            return thread;
        });
        // Retrofit rejects a base URL whose path does not end in a slash, so any override must end
        // with one.
        SpeedSkatingApi api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().registerTypeAdapter(RaceTime.class, new VersionTypeAdapter()).create()))
                .callbackExecutor(callbacks)
                .build()
                .create(SpeedSkatingApi.class);
        SpeedSkatingRepository speedSkatingRepository = new SpeedSkatingRepository(api);
        speedSkatingRepositoryProvider = () -> speedSkatingRepository;
        // Both providers return the very same repository.
        dataProvider = speedSkatingRepositoryProvider;
    }

    public SkaterRepository skaterRepository() {
        return skaterRepository;
    }
}
