/*
 * Screen operations the presenter uses to read query fields and switch between progress, empty,
 * results and detail.
 */
package app.search;

import java.util.List;

import app.skating.Skater;

public interface SkaterView {
    String getGenderQuery();

    String getFamilyNameQuery();

    String getFirstNameQuery();

    void showProgress();

    boolean isInputValid();

    void openSkaterDetail(Skater skater);

    void showEmptyState();

    void showSkaters(List<Skater> skaters);

    void hideProgress();
}
