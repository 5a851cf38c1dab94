/*
 * Shows the details of one skater and lets the user toggle that skater as a favorite. onCreate
 * resolves the skater from the launching intent in a fixed order: a serialized Skater, a
 * serialized CompleteSkater, a string id looked up in the repository, or a shared link parsed by
 * dataGegeven. If none yields a skater, it stops with an error snackbar. A stored CompleteSkater
 * marks the skater as a favorite and builds the fragment from full data. Otherwise the fragment is
 * built from the basic Skater, but only while a network is connected. The floating button flips
 * the favorite state, updates its star through onResult and sets the fragment presenter's edit
 * mode. The options menu builds a share intent whose link carries the query keys that dataGegeven
 * reads back.
 */
package com.beldenix.sylelia.schaatserDetail

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ShareActionProvider
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import com.beldenix.sylelia.ApplicationClass
import com.beldenix.sylelia.R
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import app.analytics.ActionEvent
import app.analytics.ScreenName
import app.analytics.Tracker
import app.skate.data.SkaterRepository
import app.sylelia.ui.ResultListener
import app.sylelia.ui.SkaterDetailFragment
import app.skating.CompleteSkater
import app.skating.Skater
import util.ActivityUtils
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.regex.Pattern

class SchaatserDetail : AppCompatActivity(), ResultListener {
    private lateinit var skater: Skater
    /**
     * Non-null only when the repository holds the skater or the intent carried one. A non-null
     * value is treated as a favorite in onCreate.
     */
    private var completeSkater: CompleteSkater? = null
    private var shareActionProvider: ShareActionProvider? = null
    private var isFavorite = false
    private var isOwnSkater = false
    /**
     * Assigned only when onCreate runs to its end. Each early return leaves this and skater unset.
     */
    private lateinit var detailFragment: SkaterDetailFragment
    private lateinit var fab: FloatingActionButton
    private lateinit var collapsingToolbar: CollapsingToolbarLayout
    private lateinit var skaterRepository: SkaterRepository
    private lateinit var analytics: Tracker

    /**
     * An own skater that is already a favorite cannot be removed: the click only shows a snackbar.
     * For example, with isOwnSkater true and isFavorite false, the click still makes it a
     * favorite.
     */
    fun FABClicked(view: View) {
        if (isOwnSkater && isFavorite) {
            Snackbar.make(fab, R.string.eigen_schaatser_favoriet_clicked, Snackbar.LENGTH_LONG).show()
            return
        }

        isFavorite = !isFavorite
        onResult(isFavorite)
        // Edit mode always mirrors the new favorite state.
        detailFragment.presenter.setEditMode(isFavorite)

        val name = "${skater.givenName} ${skater.familyName}"
        analytics.trackEvent(if (isFavorite) ActionEvent.maakFavoriet else ActionEvent.deleteFavoriet, name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_schaatser_detail)
        fab = findViewById(R.id.fab)
        collapsingToolbar = findViewById(R.id.collapsing_toolbar)

        fab.setOnClickListener { FABClicked(it) }

        val component = (application as ApplicationClass).appComponent
        skaterRepository = component.skaterRepository()
        analytics = component.trackerProvider.get()

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        analytics.trackScreen(ScreenName.detail)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // The action bar was just set from the toolbar, so it is present here.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.show()

        toolbar.setNavigationOnClickListener { onBackPressed() }

        // The first matching branch wins. For example, an intent carrying both "Schaatser" and
        // "id" uses the serialized Skater and ignores the id.
        intent.let{
            when {
                it.hasExtra("Schaatser") -> {
                    skater = it.getSerializableExtra("Schaatser") as Skater
                    // loadSkater's result decides favorite status below. A null result sends the
                    // skater down the network path.
                    completeSkater = skaterRepository.loadSkater(skater.id)
                }
                it.hasExtra("schaatserComplete") -> {
                    completeSkater = it.getSerializableExtra("schaatserComplete") as CompleteSkater
                    skater = completeSkater!!.skater
                }
                // The id string is parsed to an Int and looked up only in the repository, with no
                // fallback to a network fetch.
                it.getStringExtra("id") != null -> {
                    completeSkater = completeSkater(Integer.parseInt(it.getStringExtra("id")))
                    // A skater that is not stored gets the same error as a link without an id.
                    skater = completeSkater?.skater ?: kotlin.run {
                        Snackbar.make(fab, R.string.er_is_een_fout_opgetreden, Snackbar.LENGTH_INDEFINITE).show()
                        return
                    }
                }
                //From shared links
                it.dataString != null -> {
                    // dataGegeven returns null when the link has no id parameter, which ends here
                    // with the error snackbar.
                    dataGegeven(it.dataString!!)?.let { parseSkater ->  skater = parseSkater  } ?: kotlin.run{
                        Snackbar.make(fab, R.string.er_is_een_fout_opgetreden, Snackbar.LENGTH_INDEFINITE).show()
                        return
                    }
                    // Opening a shared link is tracked under the same event as sharing a skater.
                    analytics.trackEvent(ActionEvent.deelSchaatser, "${skater.givenName} ${skater.familyName}")                }
                //No data given.. error!
                else -> {
                    Snackbar.make(fab, R.string.er_is_een_fout_opgetreden, Snackbar.LENGTH_INDEFINITE).show()
                    return
                }
            }
        }

        collapsingToolbar.title = skater.givenName + " " + skater.familyName

        // A non-null completeSkater sets the filled star and the favorite flag before the fragment
        // gets the full data.
        detailFragment = completeSkater.let {
            //Is favorite
            if (it != null){
                onResult(true)
                isFavorite = true
                SkaterDetailFragment.newInstance(it)
            } else {
                // activeNetworkInfo is null when there is no default network, which counts the
                // same as not connected.
                val networkInfo = application?.let { app ->
                    (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                }
                if(networkInfo == null || !networkInfo.isConnected){
                    Snackbar.make(fab, R.string.geen_netwerk_beschikbaar, Snackbar.LENGTH_INDEFINITE).show()
                    // Returning here leaves the screen without a detail fragment, showing only the
                    // snackbar.
                    return
                }else
                    SkaterDetailFragment.newInstance(skater)
            }
        }

        // The ids are compared, and the result is kept for FABClicked's guard against removing the
        // own skater.
        if (ActivityUtils.getOwnSkater(this).id == skater.id){
            isOwnSkater = true
        }

        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        transaction.add(R.id.schaatser_detail_frame, detailFragment)
        transaction.commit()
    }

    private fun completeSkater(id: Int):CompleteSkater?{
        return skaterRepository.loadSkater(id)
    }

    //From shared links, build skater.
    private fun dataGegeven(uri: String): Skater?{
        val linkSkater = Skater()
        var schaatser: Skater? = null
        // "%20" is turned into spaces before splitting. Other escapes are decoded per key and
        // value by URLDecoder, which also turns '+' into a space.
        val link = uri.replace("%20", " ")
        println("query params:")

        val params = HashMap<String, String>()
        try{
            // Only the text between the first and second '?' is read as the query.
            val urlParts = link.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (urlParts.size > 1) {
                val query = urlParts[1]
                for (param in query.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()) {
                    // For example, "id=12&vNaam=Ann%20Lee&land=" gives id "12", vNaam "Ann Lee"
                    // and land "": "land=" splits to "land" and an empty part, which dropLastWhile
                    // removes, so the value stays empty.
                    val pair = param.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val key = URLDecoder.decode(pair[0], "UTF-8")
                    var value = ""
                    if (pair.size > 1) {
                        value = URLDecoder.decode(pair[1], "UTF-8")
                    }
                    // A repeated key keeps its last value.
                    params[key] = value
                    println(key + " " + value)
                }
            }
        }catch (ex: UnsupportedEncodingException) {
            // UTF-8 is always available on the Java platform, so this branch is not expected to
            // run.
            throw AssertionError(ex)
        }

        if (params.containsKey("id")){
            // Throws NumberFormatException if the id is not numeric.
            linkSkater.id = Integer.parseInt(params["id"])

            linkSkater.givenName = if (params.containsKey("vNaam"))
                params["vNaam"]
            else
                "unknown"

            linkSkater.familyName = if (params.containsKey("aNaam"))
                params["aNaam"]
            else
                "unknown"

            linkSkater.country = if (params.containsKey("land"))
                params["land"]
            else
                "unknown"

            linkSkater.category = if (params.containsKey("cat"))
                params["cat"]
            else
                "unknown"

            schaatser = linkSkater
        }
        return schaatser
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Register for shares
        menuInflater.inflate(R.menu.details, menu)

        val item = menu.findItem(R.id.menu_skater_share)
        // Depends on the details menu declaring a ShareActionProvider on the share item.
        shareActionProvider = MenuItemCompat.getActionProvider(item) as ShareActionProvider?
        if (this::skater.isInitialized) {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = "text/plain"

            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.deel_detail_sylelia_van) + skater.givenName)
            val bericht = "\n"+
                    getString(R.string.deel_detail_bekijk_de_tijden_van) +
                    skater.givenName +
                    getString(R.string.deel_detail_op_de_app) +
                    getString(R.string.app_name) + "\n"
            // Uses the same query keys that dataGegeven reads back.
            val link = "http://skatetimes.example/schaatser/?id=" + skater.id + "&vNaam=" + skater.givenName + "&aNaam=" + skater.familyName + "&land=" + skater.country + "&cat=" + skater.category
            // Spaces become "%20", which dataGegeven turns back into spaces.
            val replaced = Pattern.compile(" ").matcher(link).replaceAll("%20")
            sendIntent.putExtra(Intent.EXTRA_TEXT, "$bericht$replaced \n")
            shareActionProvider!!.setShareIntent(sendIntent)
            // Tracked when the user picks where to share, not when the menu is built.
            shareActionProvider!!.setOnShareTargetSelectedListener { _, _ ->
                analytics.trackEvent(ActionEvent.deelSchaatser, skater.givenName + skater.familyName)
                false
            }

        }
        return true
    }

    override fun onResult(result: Boolean) {
        // Shows a filled star when the skater is a favorite and an outlined star when it is not.
        fab.setImageResource(if (result) R.drawable.ic_star_24px else R.drawable.ic_star_border_24px)
    }

}
