package app.favorites

import app.analytics.ActionEvent
import app.analytics.ScreenName
import app.analytics.Tracker
import app.skate.data.SkaterRepository
import app.skating.Skater
import t7.b

class FavoritesPresenterImpl(
    private val repository: SkaterRepository,
    private val scheduler: c7.j_2,
    private val analyticsInterface: Tracker
) : FavoritesPresenter {

    private val disposables = e7.a_2(0)
    private lateinit var view: FavoritesView
    /**
     * Holds the list most recently sent to the view; loadSkaterDetail indexes into it, so an index
     * from an older list can point to the wrong skater.
     */
    private var skaters: List<Skater> = emptyList()

    override fun attach(view: FavoritesView) {
        this.view = view
        analyticsInterface.trackScreen(ScreenName.favorieten)
        loadSkaters()
    }

    override fun loadSkaters() {
        disposables.b(repository.observeAllSkaters()
            .j(scheduler)
            .b(
                {
                    view.showEmptyState()
                },
                {
                    // Sorting here fixes the order that view positions refer to.
                    skaters = it.sortedWith(SkaterComparator())
                    view.showSkaters(skaters)
                }))
    }

    override fun loadSkaterDetail(index: Int) {
        disposables.b(repository.observeSkater(skaters[index].id)
            .j(scheduler)
            .b(
                {
                    view.showEmptyState()
                },
                {
                    // If skater is null, the label becomes "null null".
                    analyticsInterface.trackEvent(
                        ActionEvent.klikNaamFavorieten,
                        "${it.skater?.givenName} ${it.skater?.familyName}"
                    )
                    view.openSkaterDetail(it)
                }))
    }

}
