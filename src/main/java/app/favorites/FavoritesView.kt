/*
 * What the presenter drives on screen: the skater list, an empty state, or one skater's detail.
 */
package app.favorites

import app.skating.CompleteSkater
import app.skating.Skater

interface FavoritesView {
    fun showSkaters(skaters: List<Skater>)

    fun showEmptyState()

    fun openSkaterDetail(completeSkater: CompleteSkater)
}
