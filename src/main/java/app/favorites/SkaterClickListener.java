/*
 * Turns a tap on a list row into a detail request. The fragment's presenter receives the row
 * position and loads that skater's detail.
 */
package app.favorites;

import android.view.View;
import android.widget.AdapterView;

public final class SkaterClickListener implements AdapterView.OnItemClickListener {
    public final FavoritesFragment fragment;

    public SkaterClickListener(FavoritesFragment favoritesFragment) {
        this.fragment = favoritesFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes the presenter's sorted list, which the adapter shows in order.
        this.fragment.getPresenter().loadSkaterDetail(position);
    }
}
