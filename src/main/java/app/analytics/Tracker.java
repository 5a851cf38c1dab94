package app.analytics;

/**
 * Reporting contract. Every event carries a free-text label alongside its type.
 */
public interface Tracker {
    public void trackScreen(ScreenName screen);
    public void trackEvent(ActionEvent event, String label);
}
