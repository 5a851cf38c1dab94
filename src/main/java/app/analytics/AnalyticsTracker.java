/*
 * Reports screen views and user actions to Firebase Analytics and a Google Analytics tracker
 * together. Each call maps the enum value to a fixed display string, prints it to standard output,
 * logs a Firebase event and then sends a Google Analytics hit. trackScreen puts the screen name on
 * the tracker itself before sending; trackEvent puts category, action and label into the hit.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.analytics.HitBuilders;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.NoWhenBranchMatchedException;

import java.util.Map;

public final class AnalyticsTracker implements Tracker {

    public final FirebaseAnalytics analytics;
    public final com.google.android.gms.analytics.Tracker tracker;

    @Override
    public final void trackScreen(ScreenName screen) {

        String screenName = "";

        // An unmapped constant throws NoWhenBranchMatchedException and a null screen throws
        // NullPointerException here, so neither backend receives anything.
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
                throw new NoWhenBranchMatchedException();
        }

        System.out.println("Screen: " + screenName);

        Bundle parameters = new Bundle();
        parameters.putString("screen_name", screenName);
        // Firebase gets its standard screen_view event, with the mapped name as screen_name.
        analytics.logEvent("screen_view", parameters);

        com.google.android.gms.analytics.Tracker tracker = this.tracker;
        // The "&cd" value stays on the tracker, so this hit and later hits carry this screen name
        // until it is set again.
        tracker.set("&cd", screenName);

        // The builder adds no screen field of its own, so the name must be set on the tracker
        // before sending.
        Map<String, String> screenView = new HitBuilders.ScreenViewBuilder().build();

        tracker.send(screenView);
    }

    @Override
    public final void trackEvent(ActionEvent event, String label) {
        String action = "";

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
                throw new NoWhenBranchMatchedException();
        }

        String msg = action + " " + label;

        System.out.println(msg);

        // Searches use Firebase's predefined search event with the query as search_term. Every
        // other action becomes a Firebase event named by its mapped text, with the label stored
        // under "Naam".
        if (event == ActionEvent.zoekNaam) {
            Bundle parameters = new Bundle();
            parameters.putString("search_term", label);
            analytics.logEvent("search", parameters);
        } else {
            Bundle parameters = new Bundle();
            parameters.putString("Naam", label);
            analytics.logEvent(action, parameters);
        }


        com.google.android.gms.analytics.Tracker tracker = this.tracker;
        HitBuilders.HitBuilder<HitBuilders.EventBuilder> eventParams = new HitBuilders.EventBuilder();
        // For example, deelApp with label "x" sends the category "Action", the action "Deel app"
        // and the label "x".
        eventParams.set("&ec", "Action");
        eventParams.set("&ea", action);
        eventParams.set("&el", label);

        Map<String, String> params = eventParams.build();

        tracker.send(params);

    }

    public AnalyticsTracker(FirebaseAnalytics firebaseAnalytics, com.google.android.gms.analytics.Tracker tracker) {
        this.analytics = firebaseAnalytics;
        this.tracker = tracker;
    }
}
