/*
 * Shows the favourite skaters as a list, or a no-results text when there are none. On view
 * creation it builds a FavoritesPresenterImpl from the application component's repository and
 * tracker, with results delivered on the Android main thread, and attaches itself as its view. The
 * presenter then calls back into showSkaters, showEmptyState or openSkaterDetail.
 */
package app.favorites

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.skating.CompleteSkater
import app.search.SkaterAdapter
import app.skating.Skater
import com.beldenix.sylelia.ApplicationClass
import com.beldenix.sylelia.R
import com.beldenix.sylelia.schaatserDetail.SchaatserDetail
import io.reactivex.android.schedulers.AndroidSchedulers

class FavoritesFragment : Fragment(), FavoritesView {

    lateinit var skaterListView: ListView
    private lateinit var geenResultatenView: TextView
    lateinit var presenter: FavoritesPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_favorieten, container, false)

        val application = requireActivity().application as ApplicationClass
        val appComponent = application.appComponent
        val skaterRepository = appComponent.skaterRepository()
        val analyticsInterface = appComponent.trackerProvider.get()
        // attach already starts a load, so the first display loads once here and again in
        // onResume.
        presenter = FavoritesPresenterImpl(
                skaterRepository,
                AndroidSchedulers.mainThread(),
                analyticsInterface
        ).also {
            it.attach(this)
        }

        skaterListView = v.findViewById(R.id.favorieten_list)
        geenResultatenView = v.findViewById(R.id.favorieten_geen_resultaten)

        return v
    }

    override fun onResume() {
        super.onResume()
        presenter.loadSkaters()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Loads still running would reach a screen that is gone.
        presenter.detach()
    }

    override fun showSkaters(skaters: List<Skater>) {
        // Returns without touching any view once the fragment no longer has a context.
        context ?: return

        // The no-results text and the list are switched as a pair, so exactly one of them is
        // visible.
        if (skaters.isEmpty()) {
            geenResultatenView.visibility = View.VISIBLE
            skaterListView.visibility = View.GONE
        } else {
            geenResultatenView.visibility = View.GONE
            skaterListView.visibility = View.VISIBLE

            // A new adapter is built on every delivery, replacing the old one with the latest
            // list.
            skaterListView.adapter = SkaterAdapter(requireActivity(), skaters)
            skaterListView.onItemClickListener = SkaterClickListener(this)
        }
    }

    override fun showEmptyState() {
        geenResultatenView.visibility = View.VISIBLE
        skaterListView.visibility = View.GONE
    }

    override fun openSkaterDetail(completeSkater: CompleteSkater) {
        val startSchaatserIntent = Intent(context, SchaatserDetail::class.java).apply {
            // The detail activity receives the skater under this key, so completeSkater must be
            // storable as an intent extra.
            putExtra("schaatserComplete", completeSkater)
        }
        requireActivity().startActivity(startSchaatserIntent)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

}
