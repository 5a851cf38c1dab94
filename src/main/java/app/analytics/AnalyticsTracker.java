package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.e2_2;
import com.google.android.gms.internal.measurement.x1_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.realm.internal.f_2;

import java.util.HashMap;

import params.ParamsBuilder;
import tracking.EventBuilder;
import tracking.HitBuilder;
import tracking.HitTracker;
import tracking.ScreenViewBuilder;

/**
 * Forwards every screen and action to both Firebase Analytics and the hit tracker. The console
 * line is printed before either send.
 */
public final class AnalyticsTracker implements Tracker {

    public final FirebaseAnalytics analytics;
    public final HitTracker tracker;

    @Override
    public final void trackScreen(ScreenName screen) {

        String screenName = "";

        // Every ScreenName constant needs a case here. An unmapped one falls to default and throws
        // before anything is printed or sent.
        switch (screen) {
            case zoek:
                screenName = "Zoek schaatser";
                break;
            case detail:
                screenName = "Details";
                break;
            case instellingen:
                screenName = "Instellingen";
                break;
            case favorieten:
                screenName = "Favorieten";
                break;
            case eigenSchaatser:
                screenName = "Eigen tijden";
                break;
            case over:
                screenName = "Over";
                break;
            default:
                throw new f_2();
        }

        System.out.println("Screen: " + screenName);

        ParamsBuilder parameters = new ParamsBuilder();
        parameters.put("screen_name", screenName);
        Bundle bundle = (Bundle) parameters.bundle;
        e2_2 measurement = analytics.a;
        measurement.b(new x1_2(measurement, null, "screen_view", bundle, false));

        HitTracker tracker = this.tracker;
        // Set on the tracker before the screen view is built and sent, so the hit goes out under
        // this screen name.
        tracker.setField("&cd", screenName);

        HashMap screenView = new ScreenViewBuilder().build();

        tracker.send(screenView);
    }

    @Override
    public final void trackEvent(ActionEvent event, String label) {
        String action = "";

        // Same rule as trackScreen: a new ActionEvent without a case throws here, and nothing is
        // sent.
        switch (event) {
            case zoekNaam:
                action = "Zoek";
                break;
            case klikNaam:
                action = "Schaatser geklikt";
                break;
            case klikNaamFavorieten:
                action = "Schaatser geklikt van favorieten";
                break;
            case stelEigenSchaatserIn:
                action = "Eigen schaatser ingesteld";
                break;
            case maakFavoriet:
                action = "Favoriet toegevoegd";
                break;
            case deleteFavoriet:
                action = "Favoriet verwijderd";
                break;
            case deelApp:
                action = "Deel app";
                break;
            case deelSchaatser:
                action = "Deel schaatser";
                break;
            case openGedeeldeSchaatser:
                action = "Open schaatser via link";
                break;
            case openEigenSchaatser:
                action = "Open eigen schaatser";
                break;
            default:
                throw new f_2();
        }

        String msg = action + " " + label;

        System.out.println(msg);

        // Searches use the "search" event with the label as search_term. Every other action is
        // logged with its action text as the event name and the label under "Naam".
        if (event == ActionEvent.zoekNaam) {
            ParamsBuilder parameters = new ParamsBuilder();
            parameters.put("search_term", label);
            Bundle bundle = (Bundle) parameters.bundle;
            e2_2 measurement = analytics.a;
            measurement.b(new x1_2(measurement, null, "search", bundle, false));
        } else {
            ParamsBuilder parameters = new ParamsBuilder();
            parameters.put("Naam", label);
            Bundle bundle = (Bundle) parameters.bundle;
            e2_2 measurement = analytics.a;
            measurement.b(new x1_2(measurement, null, action, bundle, false));
        }


        // The hit tracker gets every action, searches included, under category "Action". For
        // example, maakFavoriet with label "abc" sends action "Favoriet toegevoegd" and label
        // "abc".
        HitTracker tracker = this.tracker;
        HitBuilder<EventBuilder> eventParams = new EventBuilder();
        eventParams.set("&ec", "Action");
        eventParams.set("&ea", action);
        eventParams.set("&el", label);

        HashMap params = eventParams.build();

        tracker.send(params);

    }

    public AnalyticsTracker(FirebaseAnalytics firebaseAnalytics, HitTracker tracker) {
        this.analytics = firebaseAnalytics;
        this.tracker = tracker;
    }
}
