/*
 * Presenter contract: attach or restore a view, switch edit mode, and stop.
 */
package app.sylelia.ui;

public interface SkaterPresenter {
    void attachView(SkaterDetailView skaterDetailView);

    void initView(SkaterDetailView skaterDetailView);

    void setEditMode(boolean editMode);

    void stop();
}
