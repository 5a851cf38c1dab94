/*
 * User actions reported through Tracker.trackEvent, each mapped to a display name.
 */
package app.analytics;

public enum ActionEvent {
    zoekNaam,
    klikNaam,
    klikNaamFavorieten,
    stelEigenSchaatserIn,
    maakFavoriet,
    deleteFavoriet,
    deelApp,
    deelSchaatser,
    openGedeeldeSchaatser,
    openEigenSchaatser
}
