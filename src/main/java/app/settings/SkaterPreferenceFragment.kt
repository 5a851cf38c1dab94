/*
 * Settings screen where the user searches for a skater by name and gender and picks one as their
 * own. Lookups run on an IO thread with the stored name and gender fields as the query, and the
 * results fill a list preference whose values are skater ids. Picking an entry writes that
 * skater's fields back to shared preferences and stores the skater through the presenter if the
 * repository lacks it. It then sends a tracking event and refreshes the detail summaries. Editing
 * a name field or another list reruns the lookup. The change listener and running lookups live
 * from onViewCreated to onDestroyView.
 */
package app.settings

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Bundle
import android.preference.EditTextPreference
import android.preference.ListPreference
import android.preference.PreferenceFragment
import android.preference.PreferenceManager
import android.view.View
import android.widget.ProgressBar
import app.analytics.ActionEvent
import app.analytics.Tracker
import app.skate.data.SkaterPresenter
import app.skate.data.SkaterRepository
import app.skating.CompleteSkater
import app.skating.Skater
import app.skating2.SkaterLookupLoader
import app.skating2.SpeedSkatingRepository
import com.beldenix.sylelia.ApplicationClass
import com.beldenix.sylelia.R
import com.google.android.material.snackbar.Snackbar
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import util.ActivityUtils

class SkaterPreferenceFragment: PreferenceFragment(), SharedPreferences.OnSharedPreferenceChangeListener {


    /**
     * Shows the lookup results as entries; rebuilt by updateListEntries after each successful
     * load.
     */
    lateinit var skaterList: ListPreference
    lateinit var skaterApi: SpeedSkatingRepository
    lateinit var skaterSaver: SkaterPresenter
    lateinit var skaterDao: SkaterRepository
    lateinit var progressBar: ProgressBar
    lateinit var tracker: Tracker
    /**
     * Set by both onAttach overloads and used for connectivity, shared preferences and the
     * progress bar lookup, which casts it to Activity.
     */
    private var context: Context? = null
    /**
     * Latest lookup result, null until the first success; list entry i is built from element i.
     */
    var skaters: List<Skater>? = null
    /**
     * Collects each lookup observer so onDestroyView can cancel results still pending.
     */
    val disposables = CompositeDisposable()

    /**
     * True only while the chosen skater's fields are being written, so the change callbacks those
     * writes trigger return early.
     */
    var updating = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addPreferencesFromResource(R.xml.preferences_select_schaatser)
        val appComponent = (activity.application as ApplicationClass).appComponent
        skaterApi = appComponent.speedSkatingRepositoryProvider.get()
        // Saves go through the presenter, while skaterDao is the same repository used directly to
        // check for an existing record.
        skaterSaver = SkaterPresenter(appComponent.skaterRepository(), appComponent.speedSkatingRepositoryProvider.get())
        tracker = appComponent.trackerProvider.get()
        skaterDao = appComponent.skaterRepository()
        skaterList = (findPreference("list_preference") as ListPreference)
        // skaters is still null here, so the list starts with the single no-results entry valued
        // "0".
        updateListEntries()
        skaterList.onPreferenceClickListener = SkaterListClickListener(this)


    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            // Shows the stored own skater's summaries before any lookup finishes.
            showSkaterDetails(ActivityUtils.getOwnSkater(it))
            loadSkaters(view)
            val sp = PreferenceManager.getDefaultSharedPreferences(it)
            // Registered here and removed in onDestroyView, so callbacks only arrive while the
            // view exists.
            sp.registerOnSharedPreferenceChangeListener(this)
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Ignore the changes written while saving the chosen skater
        if (updating) {
            return
        }
        println("test")
        val pref = findPreference(key)

        // A text change refreshes that field's summary, masked when its title mentions a password,
        // and reruns the lookup with the new value.
        if (pref is EditTextPreference) {
            pref.setSummary(if (pref.title.toString().toLowerCase().contains("password")) "******" else pref.text)
            loadSkaters(view)

        }
        if (pref is ListPreference) {
            pref.setSummary(pref.entry)
            // Only a list whose title contains "kies" is treated as the skater picker; any other
            // list changes the query and reloads.
            if (pref.title.toString().toLowerCase().contains("kies")) {
                // Find the skater whose id is the chosen entry value
                var i = 0
                val count = skaters?.size ?: 0
                // Entry values are ids as strings, so "12" matches id 12.
                while (i < count && skaters!![i].id != pref.value.toInt()) {
                    i++
                }
                // The placeholder entry, or an id no longer in the list, chooses no skater.
                if (i == count) return
                println("jo gevonden $i " + skaters!![i].givenName)
                val skater = skaters!![i]
                // Raised before the writes and lowered after saving, so the notifications from
                // apply() for these keys return early instead of updating summaries and rerunning
                // the lookup.
                updating = true
                val sp = PreferenceManager.getDefaultSharedPreferences(context)

                val editor = sp.edit()

                // voornaam, achternaam and geslacht are also the query fields loadSkaters reads
                // for the next search.
                editor.putInt("id", skater.getId())
                editor.putString("voornaam", skater.getGivenName())
                editor.putString("achternaam", skater.getFamilyName())
                editor.putString("land", skater.getCountry())
                editor.putString("geslacht", skater.getGender())
                editor.putString("categorie", skater.getCategory())

                editor.apply()
                saveSkater(skater)
                tracker.trackEvent(ActionEvent.stelEigenSchaatserIn, skater.givenName + " " + skater.familyName)
                updating = false
                // Summaries are refreshed from the chosen skater only after the flag is cleared.
                showSkaterDetails(skaters!![i])
            } else {
                loadSkaters(view)
            }
        }
    }





    /**
     * Wraps the skater in a CompleteSkater and saves it only when the repository returns null for
     * its id, so picking an already stored skater writes nothing new.
     */
    private fun saveSkater(skater: Skater) {
        println("IK BEN BIJ SAVE SKATER")
        val completeSkater = CompleteSkater()
        completeSkater.skater = skater
        if (skaterDao.loadSkater(skater.id) == null) {
            skaterSaver.saveSkater(completeSkater)
        }
    }

    /**
     * Builds parallel entry and value arrays: entry i is "category - given family" and value i is
     * the id as text. Example: category "A", Jan Jansen, id 12 gives entry "A - Jan Jansen" and
     * value "12". An empty result list yields empty arrays. A null list yields one no-results
     * entry valued "0", which the picker ignores because no skater matches it.
     */
    fun updateListEntries() {
        if (skaters != null) {
            val entries = arrayOfNulls<CharSequence>(skaters!!.size)
            val values = arrayOfNulls<CharSequence>(skaters!!.size)
            run {
                var i = 0
                while (i < skaters!!.size) {
                    val skater = skaters!![i]
                    entries[i] = skater.category + " - " + skater.getGivenName() + " " + skater.getFamilyName()
                    values[i] = "" + skater.getId()
                    i++
                }
            }
            skaterList.entries = entries
            skaterList.setDefaultValue("0")
            skaterList.entryValues = values
        } else {
            val entries = arrayOf<CharSequence>(getString(R.string.geen_resultaten))
            val values = arrayOf<CharSequence>("0")
            skaterList.entries = entries
            skaterList.setDefaultValue("0")
            skaterList.entryValues = values
        }
    }


    /**
     * Copies the skater's fields into five preference summaries; string concatenation turns a null
     * field into "null". A gender of "m" is replaced by "Man" on the passed object itself before
     * display.
     */
    fun showSkaterDetails(skater: Skater) {
        val voornaamPref = findPreference("voornaam") as EditTextPreference?
        val achternaamPref = findPreference("achternaam") as EditTextPreference?
        val landPref = findPreference("land") as EditTextPreference?
        val geslachtPref = findPreference("geslacht") as ListPreference?
        val categoriePref = findPreference("categorie") as EditTextPreference?
        if (skater.gender == "m") {
            skater.gender = "Man"
        }
        voornaamPref!!.summary = "" + skater.getGivenName()
        achternaamPref!!.summary = "" + skater.getFamilyName()
        landPref!!.summary = "" + skater.getCountry()
        geslachtPref!!.summary = "" + skater.getGender()
        categoriePref!!.summary = "" + skater.getCategory()
    }


    /**
     * Offline, or with no context, this only shows a snackbar and returns; getView() is used when
     * view is null. The list stays disabled until results or an error arrive.
     */
    fun loadSkaters(view: View?) {
        // context is null before attach, which makes connected false and takes the offline path.
        val connectivityManager: ConnectivityManager? = context?.let {
            it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        }
        val activeNetwork = connectivityManager?.getActiveNetworkInfo()
        val connected =
            activeNetwork != null && activeNetwork.isConnected()
        if (!connected) {
            Snackbar.make(
                if (view != null) view else getView()!!,
                R.string.geen_netwerk_beschikbaar, Snackbar.LENGTH_LONG
            ).show()
            return
        }
        // Values missing from preferences become empty strings in the query.
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        val voornaam = sp.getString("voornaam", "")
        val achternaam = sp.getString("achternaam", "")
        val geslacht = sp.getString("geslacht", "")
        println(geslacht)
        val query = Skater()
        println("ja dit is hiero zekur")
        query.setGivenName(voornaam)
        query.setFamilyName(achternaam)
        query.setGender(geslacht)
        // The progress bar belongs to the hosting activity's layout, so it is looked up there on
        // every load.
        progressBar = (context as Activity).findViewById(R.id.settings_progressbar)
        progressBar.visibility = View.VISIBLE
        progressBar.isIndeterminate = true
        // Keeps the user from picking while results are pending; both callbacks enable the list
        // again.
        skaterList.isEnabled = false
        val observer = object : DisposableSingleObserver<List<Skater>?>() {
            override fun onError(e: Throwable?) {
                progressBar.visibility = View.GONE
                progressBar.isIndeterminate = false
                skaterList.isEnabled = true
                Snackbar.make(view ?: getView()!!, R.string.er_is_een_fout_opgetreden, Snackbar.LENGTH_LONG).show()
            }
            override fun onSuccess(list: List<Skater>?) {
                // Replacing skaters before rebuilding entries keeps entry order aligned with the
                // list searched when a pick arrives.
                skaters = list
                updateListEntries()
                progressBar.visibility = View.GONE
                progressBar.isIndeterminate = false
                skaterList.isEnabled = true
            }
        }
        // SkaterLookupLoader runs on the IO scheduler and results are delivered on the main
        // thread, where the views and preferences are touched.
        Single.create(SkaterLookupLoader(query, skaterApi))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
        disposables.add(observer)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lookups still running, and preference changes, no longer reach this screen.
        disposables.clear()
        PreferenceManager.getDefaultSharedPreferences(activity).unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Both overloads store the host, so context is set whichever one the platform calls.
        context = activity
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }
}
