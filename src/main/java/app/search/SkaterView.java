package app.search;

import java.util.List;

import app.skating.Skater;

/**
 * Search screen operations the presenter drives; queries are read only after isInputValid passes.
 */
public interface SkaterView {
    String getCategoryQuery();

    String getCountryQuery();

    String getFirstNameQuery();

    void hideKeyboard();

    boolean isInputValid();

    void openSkaterDetail(Skater skater);

    void showEmptyState();

    void showSkaters(List<Skater> skaters);

    void hideProgress();
}
