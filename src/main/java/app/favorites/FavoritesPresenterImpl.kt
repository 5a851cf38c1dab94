/*
 * Loads the favourite skaters from the repository, sorts them and hands them to the attached view.
 * It also turns a tapped list position back into a detailed skater lookup. Every subscription goes
 * into one CompositeDisposable that detach clears.
 */
package app.favorites

import app.analytics.ActionEvent
import app.analytics.ScreenName
import app.analytics.Tracker
import app.skate.data.SkaterRepository
import app.skating.Skater
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class FavoritesPresenterImpl(
    private val repository: SkaterRepository,
    private val scheduler: Scheduler,
    private val analyticsInterface: Tracker
) : FavoritesPresenter {

    private val disposables = CompositeDisposable()
    private lateinit var view: FavoritesView
    /**
     * Holds the last sorted list shown, so a position passed to loadSkaterDetail maps to the
     * skater the user saw.
     */
    private var skaters: List<Skater> = emptyList()

    /**
     * Must run before any load, because view is lateinit and both callbacks use it.
     */
    override fun attach(view: FavoritesView) {
        this.view = view
        analyticsInterface.trackScreen(ScreenName.favorieten)
        loadSkaters()
    }

    override fun loadSkaters() {
        disposables.add(repository.observeAllSkaters()
            .observeOn(scheduler)
            .subscribeBy(
                {
                    view.showEmptyState()
                },
                {
                    skaters = it.sortedWith(SkaterComparator())
                    view.showSkaters(skaters)
                }))
    }

    override fun loadSkaterDetail(index: Int) {
        // index must lie within the last delivered list; before any delivery the list is empty and
        // any index throws.
        disposables.add(repository.observeSkater(skaters[index].id)
            .observeOn(scheduler)
            .subscribeBy(
                {
                    view.showEmptyState()
                },
                {
                    analyticsInterface.trackEvent(
                        ActionEvent.klikNaamFavorieten,
                        "${it.skater?.givenName} ${it.skater?.familyName}"
                    )
                    view.openSkaterDetail(it)
                }))
    }

    override fun detach() {
        // clear rather than dispose keeps the composite usable for a later attach.
        disposables.clear()
    }

}
