/*
 * Actions the search screen sends to its presenter.
 */
package app.search;

public interface SkaterPresenter {
    void attachView(SkaterView view);

    void detachView();

    void onSkaterClick(int index);

    void search();
}
