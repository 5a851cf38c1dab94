package app.analytics;

/**
 * Screens reported through Tracker.trackScreen. Each constant needs a case in AnalyticsTracker.
 */
public enum ScreenName {
    zoek,
    detail,
    instellingen,
    favorieten,
    eigenSchaatser,
    over
}
