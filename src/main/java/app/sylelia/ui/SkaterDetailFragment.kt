/*
 * Shows a skater's detail screen: category, country, a horizontal row of season cards with
 * competition times, a season-bests grid and a personal-record list. In onCreateView it builds a
 * SkaterDetailPresenter from the app component's repositories and hands itself to it. From then on
 * the presenter drives the screen through the SkaterDetailView callbacks. The fragment arguments
 * carry either a stored Skater or a CompleteSkater, and which key is present decides whether the
 * presenter gets attachView or initView. bindSkaterHandler and bindFetchHandler install the
 * adapters that showCompetitions, showStats and notifyCompetitionsAdded later cast and update, so
 * the binds must run before those updates.
 */
package app.sylelia.ui

import android.app.ProgressDialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.about.PersonalRecordAdapter
import app.dialog.TimeOverviewDialogFragment
import app.skate.data.CompleteSkaterUseCase
import app.skate.data.SkaterPresenter as SkaterSaver
import app.skating.Competition
import app.skating.CompetitionsInYear
import app.skating.CompleteSkater
import app.skating.SeasonBests
import app.skating.Skater
import app.skating.SkaterRecord
import com.beldenix.sylelia.ApplicationClass
import com.beldenix.sylelia.R
import com.beldenix.sylelia.schaatserDetail.SchaatserDetail
import com.google.android.material.snackbar.Snackbar
import app.decoration.ItemSpacingDecoration
import io.reactivex.android.schedulers.AndroidSchedulers

class SkaterDetailFragment : Fragment(), SkaterDetailView {

    /**
     * Row of season cards; its adapter and reversed horizontal layout manager are set in
     * bindSkaterHandler.
     */
    lateinit var tijdenCardRecycler: RecyclerView
    private lateinit var categorieView: TextView
    private lateinit var landView: TextView
    lateinit var prRecycler: RecyclerView
    lateinit var seasonRecycler: RecyclerView
    private lateinit var seasonBestErrorView: TextView
    private lateinit var tijdenErrorView: TextView
    lateinit var presenter: SkaterPresenter
    private lateinit var snackbarReferenceView: View
    /**
     * Set only in onAttach when the host is a SchaatserDetail; while null, setEditMode has no
     * effect.
     */
    var listener: ResultListener? = null
    /**
     * A new dialog is created on every startLoading, and hideProgress acts on whichever instance
     * this field holds.
     */
    var progressDialog: ProgressDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_schaatser_detail, container, false)
        tijdenCardRecycler = view.findViewById(R.id.tijdenCardRecycler)
        categorieView = view.findViewById(R.id.info_categorie)
        landView = view.findViewById(R.id.info_land)
        prRecycler = view.findViewById(R.id.prRecycler)
        seasonRecycler = view.findViewById(R.id.seasonRecycler)
        seasonBestErrorView = view.findViewById(R.id.seasonBestError)
        tijdenErrorView = view.findViewById(R.id.tijdenError)
        snackbarReferenceView = view.findViewById(R.id.fragment_schaatser_root)
        // The Application must be an ApplicationClass, or this cast throws.
        val appComponent = (requireActivity().application as ApplicationClass).appComponent
        val repository = appComponent.speedSkatingRepositoryProvider.get()
        // Each provider get() call is separate, so the repository, the saver and the load use case
        // may hold different instances, depending on how the provider is scoped.
        val saveUseCase = SkaterSaver(appComponent.skaterRepository(), appComponent.speedSkatingRepositoryProvider.get())
        val loadUseCase = CompleteSkaterUseCase(appComponent.skaterRepository(), appComponent.speedSkatingRepositoryProvider.get())
        val skaterRepository = appComponent.skaterRepository()
        // the provider is resolved even though its value is not passed on
        appComponent.dataProvider.get()
        // If the service is null, the elvis throws at once, before any presenter is built.
        val service = appComponent.appModule.application.service
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        presenter = SkaterDetailPresenter(repository, AndroidSchedulers.mainThread(), saveUseCase, loadUseCase, skaterRepository, service)
        // newInstance(Skater) stores "DbSchaatser" and leads to attachView; any other arguments,
        // such as a "completeSchaatser" bundle, lead to initView.
        if (requireArguments().containsKey("DbSchaatser")) {
            presenter.attachView(this)
        } else {

            presenter.initView(this)
        }
        return view
    }

    override fun showEmpty() {
        // Detaching the card row leaves only the error text in its place for the rest of this
        // view's life.
        tijdenErrorView.visibility = View.VISIBLE
        (tijdenCardRecycler.parent as ViewGroup).removeView(tijdenCardRecycler)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the presenter once the view hierarchy is being torn down, after the superclass
        // call.
        presenter.stop()
    }

    override fun showEntry(competition: Competition?, index: Int) {
        val dialog = TimeOverviewDialogFragment()
        val arguments = Bundle()
        // With a null competition the dialog gets an empty bundle, with no competition and no
        // index.
        competition?.let {
            arguments.putSerializable("competition", it)
            arguments.putInt("tijdIndex", index)
        }
        dialog.arguments = arguments
        dialog.show(parentFragmentManager, "tijdenDialog")
    }

    override fun showStats(seasonBests: SeasonBests) {
        // The fold keeps the largest record count over all seasons. For seasons with 3, 7 and 5
        // records it gives 7, so the height becomes 7*50+100 = 450 dp, converted to pixels.
        val numberOfStats = seasonBests.seasons!!.fold(0) { max, element ->
            val size = element.records!!.size
            if (size > max) size else max
        }
        val layoutParams = seasonRecycler.layoutParams
        layoutParams.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, (numberOfStats * 50 + 100).toFloat(),
            resources.displayMetrics
        ).toInt()
        seasonRecycler.layoutParams = layoutParams
        (seasonRecycler.adapter as SeasonAdapter).apply {
            seasonData = seasonBests
            notifyDataSetChanged()
        }
        // Scrolls to the last season in the list.
        seasonRecycler.scrollToPosition(seasonBests.seasons!!.lastIndex)
    }

    override fun showNoNetwork() {
        Snackbar.make(snackbarReferenceView, getString(R.string.geen_netwerk_beschikbaar), Snackbar.LENGTH_INDEFINITE).show()
    }

    override fun isConnected(): Boolean {
        // Returns false when the fragment has no activity; otherwise true only if an active
        // network reports itself connected.
        activity?.let { context ->
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo? = manager.activeNetworkInfo
            return activeNetwork?.isConnected == true
        }
        return false
    }

    /**
     * The card row scrolls to the entry at index.
     */
    override fun showSelectedIndex(index: Int) {
        tijdenCardRecycler.scrollToPosition(index)
    }

    override fun showSaved() {
        Snackbar.make(snackbarReferenceView, getString(R.string.geupdate_melding), Snackbar.LENGTH_SHORT).show()
    }

    override fun getResult(): CompleteSkater? {
        // Null when there are no arguments or the key is absent; the stored value is cast without
        // a check.
        return arguments?.takeIf {
            it.containsKey("completeSchaatser") }?.let { it.getSerializable("completeSchaatser") as CompleteSkater }
    }

    override fun getSkater(): Skater? {
        return arguments?.takeIf {
            it.containsKey("DbSchaatser")
        }?.let { it.getSerializable("DbSchaatser") as Skater }
    }

    override fun showError() {
        seasonBestErrorView.visibility = View.VISIBLE
        (seasonRecycler.parent as ViewGroup).removeView(seasonRecycler)
    }

    override fun setSkaterCategory(category: String?) {
        categorieView.text = category
    }

    override fun setSkaterCountry(country: String?) {
        landView.text = country
    }

    override fun showCompetitions(competitionsInYearList: List<CompetitionsInYear>) {
        (tijdenCardRecycler.adapter as TijdenCardAdapter).apply {
            competitions = competitionsInYearList
            notifyDataSetChanged()
        }
        // Position 0 sits at the start edge of the reversed horizontal layout set in
        // bindSkaterHandler.
        tijdenCardRecycler.scrollToPosition(DEFAULT_POSITION)
    }

    override fun showEntries(entries: MutableList<*>?, clickHandler: TimeClickHandler) {
        // Each call replaces the layout manager and adapter and adds another ItemSpacingDecoration
        // on top of any added before.
        prRecycler.layoutManager = LinearLayoutManager(activity)
        prRecycler.isNestedScrollingEnabled = false
        // entries is cast unchecked to List<SkaterRecord>; clicks go through ItemClickListener,
        // which gets the handler and this view.
        prRecycler.adapter = PersonalRecordAdapter(requireActivity(), entries as List<SkaterRecord>?, ItemClickListener(clickHandler, this))
        prRecycler.addItemDecoration(ItemSpacingDecoration(ItemSpacingDecoration.Builder(activity)))
    }

    override fun showFailure() {
        Snackbar.make(snackbarReferenceView, getString(R.string.er_is_een_fout_opgetreden), Snackbar.LENGTH_LONG).show()
    }

    override fun bindFetchHandler(handler: ResultsUpdateHandler) {
        // Sizes and fills the grid from a fresh SeasonBests; the real data arrives later through
        // showStats on the adapter created here.
        val data = SeasonBests()
        val numberOfStats = data.seasons!!.fold(0) { max, element ->
            val size = element.records!!.size
            if (size > max) size else max
        }
        val layoutParams = seasonRecycler.layoutParams
        layoutParams.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, (numberOfStats * 50 + 100).toFloat(),
            resources.displayMetrics
        ).toInt()
        seasonRecycler.layoutParams = layoutParams
        seasonRecycler.adapter = SeasonAdapter(
            requireActivity(),
            data,
            handler
        )
        // Single-column vertical grid, with a LinearSnapHelper attached below.
        seasonRecycler.layoutManager = StaggeredGridLayoutManager(1,  StaggeredGridLayoutManager.VERTICAL)
        seasonRecycler.scrollToPosition(data.seasons!!.lastIndex)
        LinearSnapHelper().attachToRecyclerView(seasonRecycler)
    }

    override fun bindSkaterHandler(handler: SpeedCardClickHandler) {
        val emptyCompetitions = arrayListOf<CompetitionsInYear>()
        tijdenCardRecycler.adapter = TijdenCardAdapter(
            requireActivity(),
             emptyCompetitions,
            handler
        )
        // The third argument reverses the layout, so item 0 is placed at the end edge.
        tijdenCardRecycler.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, true)
        LinearSnapHelper().attachToRecyclerView(tijdenCardRecycler)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a SchaatserDetail host is kept as the listener; other hosts leave it null.
        if (context is SchaatserDetail) listener = context
    }

    override fun setEditMode(editModeEnabled: Boolean) {
        listener?.onResult(editModeEnabled)
    }

    override fun notifyCompetitionsAdded(count: Int) {
        // New seasons stand just before the trailing progress card.
        val tijdenAdapter = tijdenCardRecycler.adapter as TijdenCardAdapter
        // Example: itemCount 10 after 3 new seasons gives start 10-1-3 = 6, so positions 6 to 8
        // are inserted and the progress card stays at 9.
        tijdenAdapter.notifyItemRangeInserted(tijdenAdapter.itemCount - 1 - count, count)
    }

    companion object {
        const val DEFAULT_POSITION = 0

        /**
         * Each factory stores exactly one argument key, which onCreateView and getSkater/getResult
         * read back.
         */
        fun newInstance(skater: Skater) = SkaterDetailFragment().apply {
            arguments = Bundle().apply { putSerializable("DbSchaatser", skater) }
        }

        fun newInstance(completeSkater: CompleteSkater) = SkaterDetailFragment().apply {
            arguments = Bundle().apply { putSerializable("completeSchaatser", completeSkater) }
        }
    }

    override fun hideProgress() {
        // Dismisses only a dialog that is still showing, so calling it with no dialog or an
        // already-closed one does nothing.
        if (progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
    }

    override fun startLoading() {
        progressDialog = ProgressDialog(activity);
        progressDialog?.setMessage(getString(R.string.please_wait));
        // Not cancelable, so the dialog stays until hideProgress dismisses it.
        progressDialog?.setCancelable(false);
        progressDialog?.show();
    }
}
