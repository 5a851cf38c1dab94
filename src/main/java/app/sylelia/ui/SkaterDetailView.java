/*
 * Screen contract the presenter drives: the screen supplies the skater or a stored result and its
 * connectivity, and it receives loading state, header fields, record and competition lists, stats,
 * and the error, empty and failure states.
 */
package app.sylelia.ui;

import app.skating.Competition;
import app.skating.CompetitionsInYear;
import app.skating.CompleteSkater;
import app.skating.SeasonBests;
import app.skating.Skater;

import java.util.List;

public interface SkaterDetailView {
    void bindFetchHandler(ResultsUpdateHandler handler);

    void bindSkaterHandler(SpeedCardClickHandler handler);

    /**
     * Either getter may return null; the presenter then hides progress and shows the failure.
     */
    CompleteSkater getResult();

    Skater getSkater();

    void hideProgress();

    void notifyCompetitionsAdded(int count);

    boolean isConnected();

    void setEditMode(boolean editMode);

    void setSkaterCountry(String country);

    void setSkaterCategory(String category);

    void showEmpty();

    /**
     * applyEntries never passes a null list, and the handler is called with the index of the
     * tapped record row.
     */
    void showEntries(List entries, TimeClickHandler clickHandler);

    /**
     * index is the record's position in the competition's times, or -1 when it was not found.
     */
    void showEntry(Competition competition, int index);

    void showError();

    void showNoNetwork();

    void showSaved();

    void showCompetitions(List<CompetitionsInYear> competitionsInYearsList);

    void showSelectedIndex(int index);

    void showStats(SeasonBests seasonBests);

    void startLoading();

    void showFailure();
}
