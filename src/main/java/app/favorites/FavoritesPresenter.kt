/*
 * The favorites screen's presenter: attach a view, load skaters or one skater's detail by list
 * index, then detach.
 */
package app.favorites

interface FavoritesPresenter {
    fun attach(view: FavoritesView)

    fun loadSkaters()

    fun loadSkaterDetail(index: Int)

    fun detach()
}
