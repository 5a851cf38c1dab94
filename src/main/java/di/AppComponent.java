package di;

import com.beldenix.sylelia.ApplicationClass;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;
import app.analytics.Tracker;
import app.skate.data.SkaterDatabase;
import app.skate.data.SkaterRepository;

/**
 * The app's parts, one of each, made once when the application starts.
 */
public final class AppComponent {
    // The Google Analytics property id is not part of the sources; hits stay on the device.
    private static final String TRACKING_ID = "UA-0000000-0";

    public final AppModule appModule;
    public final Provider<Tracker> trackerProvider;
    private final SkaterRepository skaterRepository;

    public AppComponent(ApplicationClass application) {
        appModule = new AppModule(application);
        Tracker tracker = new AnalyticsTracker(FirebaseAnalytics.getInstance(application), GoogleAnalytics.getInstance(application).newTracker(TRACKING_ID));
        trackerProvider = () -> tracker;
        skaterRepository = new SkaterDatabase(application);
    }

    public SkaterRepository skaterRepository() {
        return skaterRepository;
    }
}
