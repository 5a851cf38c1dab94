/*
 * Runs the skater search form: it reads a first name, a family name and a gender choice, and it
 * shows the results or an empty state. The SkaterView methods here are what the presenter calls to
 * check the network, read the query, toggle a blocking progress dialog, fill the list and open a
 * skater's detail screen. The search button and list items both route back through listener
 * objects that hold this fragment. All view fields are assigned in onCreateView, so these
 * callbacks depend on that having run first.
 */
package app.search

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import io.reactivex.android.schedulers.AndroidSchedulers
import app.skating.Skater
import com.beldenix.sylelia.ApplicationClass
import com.beldenix.sylelia.R
import com.beldenix.sylelia.schaatserDetail.SchaatserDetail
import com.google.android.material.snackbar.Snackbar

/**
 * Search screen. The presenter is created on each view inflation in onCreateView and detached in onDestroyView, so its
 * callbacks only reach this fragment between those two.
 */
class SearchSkaterFragment : Fragment(), SkaterView {

    private lateinit var editFirstName: EditText
    private lateinit var editLastName: EditText
    private lateinit var genderSpinner: Spinner
    private lateinit var skaterListView: ListView
    private lateinit var noResultsView: TextView
    /**
     * Null until the first showProgress. Each call replaces it with a new dialog, so hideProgress
     * only dismisses the most recent one.
     */
    private var progressDialog: ProgressDialog? = null
    lateinit var presenter : SkaterPresenter


    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_zoek_schaatser, container, false)

        val appComponent = (requireActivity().application as ApplicationClass).appComponent
        val repository = appComponent.speedSkatingRepositoryProvider.get()
        // A new presenter is built each time the view is inflated, from the application
        // component's providers plus the main-thread scheduler, so a recreated view never shares
        // the previous presenter.
        presenter = SkaterPresenterImpl(repository, appComponent.trackerProvider.get(), AndroidSchedulers.mainThread())
        presenter.attachView(this)


        editFirstName = view.findViewById(R.id.editVoornaam)
        editLastName = view.findViewById(R.id.editAchternaam)
        genderSpinner = view.findViewById(R.id.spinnerMF)
        skaterListView = view.findViewById(R.id.list)
        noResultsView = view.findViewById(R.id.zoekErrorGeenResultaten)

        view.findViewById<Button>(R.id.zoekButton).setOnClickListener(SearchClickListener(this))

        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_FORCED opens the soft keyboard as the screen appears, without waiting for a field
        // to be tapped.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
        // The cancelled search can no longer hide its dialog.
        hideProgress()
    }

    override fun isInputValid(): Boolean {
        // This stays false when activity is null, so the search is then refused as if there were
        // no network.
        var available = false
        this.activity?.let {
            val connectivityManager = it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // activeNetworkInfo is null when there is no active network, which the null check
            // turns into "not available".
            val activeNetwork = connectivityManager.activeNetworkInfo
            available = activeNetwork != null && activeNetwork.isConnected
        }

        if (!available) {
            // The snackbar is anchored to the first-name field, so it needs the view to be
            // inflated.
            Snackbar.make(
                editFirstName,
                R.string.geen_netwerk_beschikbaar,
                Snackbar.LENGTH_LONG
            )
                .show()
            return false
        }
        return true
    }

    override fun getFirstNameQuery(): String {
        return editFirstName.text.toString()
    }

    override fun getGenderQuery(): String {
        // The mapping goes by the text of the selected entry, matched against positions in the
        // gender array. Position 1 gives "m", position 2 gives "f", and position 0 or any other
        // entry gives "", so a spinner left on its first entry adds no gender filter.
        val categories = resources.getStringArray(R.array.gender)
        val selected = genderSpinner.selectedItem.toString()

        return when (selected) {
            categories[1] -> "m"
            categories[2] -> "f"
            else -> ""
        }
    }

    override fun getFamilyNameQuery(): String {
        return editLastName.text.toString()
    }

    override fun showProgress() {
        progressDialog = ProgressDialog(activity)
        progressDialog?.setMessage(this.getString(R.string.please_wait))
        // Back cannot dismiss it, so only hideProgress closes it.
        progressDialog?.setCancelable(false)
        progressDialog?.show()
    }

    override fun showEmptyState() {
        noResultsView.visibility = View.VISIBLE
        skaterListView.visibility = View.GONE
    }

    override fun showSkaters(skaters: List<Skater>) {
        noResultsView.visibility = View.GONE
        skaterListView.visibility = View.VISIBLE
        // Each result set gets a fresh adapter and click listener, which fully replaces the
        // previous list rather than appending to it.
        val adapter = SkaterAdapter(activity, skaters)
        skaterListView.adapter = adapter
        skaterListView.onItemClickListener = SkaterItemClickListener(this)
    }

    override fun hideProgress() {
        progressDialog?.let {
            // The isShowing check makes repeated calls harmless. When no dialog was ever created,
            // the null-safe let makes the call from onDestroyView a no-op.
            if (it.isShowing) it.dismiss()
        }
    }

    override fun openSkaterDetail(skater: Skater) {
        val intent = Intent(this.context, SchaatserDetail::class.java)
        // Skater is passed as an intent extra under the key "Schaatser", so it has to be a type
        // putExtra accepts.
        intent.putExtra("Schaatser", skater)
        requireContext().startActivity(intent)
    }
}
