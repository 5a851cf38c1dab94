/*
 * Hosts the main screen, made of a toolbar, a navigation drawer and a frame that shows one screen
 * fragment at a time. onCreate connects the drawer toggle and the NavigationView to this activity,
 * adds the search fragment on first creation, and shows a message bottom sheet while the
 * notification flag reports that none has been added. A drawer selection either swaps the fragment
 * in R.id.frame, chosen by class and built by reflection, or opens a share chooser. Afterwards the
 * drawer closes and screen changes are reported. Back first closes an open drawer, and the options
 * menu opens SettingsActivity.
 */
package com.beldenix.sylelia

import util.ActivityUtils
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.beldenix.sylelia.settings.SettingsActivity
import com.google.android.material.navigation.NavigationView
import app.analytics.ActionEvent
import app.analytics.Tracker
import app.about.AboutFragment
import app.about.MessageBottomSheet
import app.favorites.FavoritesFragment
import app.search.SearchSkaterFragment
import app.skate.data.NotificationFlag
import app.skate.data.NotificationFlagStore
import app.about.SkaterTimesFragment

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {
    lateinit var analytics: Tracker
    lateinit var notificationFlag: NotificationFlag



    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Every listed id overwrites this, so the default only matters for an unknown item id,
        // which still gets a new SearchSkaterFragment and counts as a screen change.
        var fragmentClass: Class<*>? = SearchSkaterFragment::class.java
        // Only nav_zoek clears this. Sharing leaves it true even though no fragment is swapped.
        var screenChanged = true

        when (item.itemId) {
            R.id.nav_zoek -> {
                title = getString(R.string.scherm_zoek_schaatser)
                fragmentClass = SearchSkaterFragment::class.java
                screenChanged = false
            }
            R.id.nav_eigen_tijden -> {
                title = getString(R.string.scherm_eigen_tijden)
                fragmentClass = SkaterTimesFragment::class.java
            }
            R.id.nav_favorieten -> {
                title = getString(R.string.scherm_favorieten)
                fragmentClass = FavoritesFragment::class.java

            }
            R.id.nav_about -> {
                title = getString(R.string.scherm_over)
                fragmentClass = AboutFragment::class.java
            }
            R.id.nav_share -> {
                // A null class keeps the current fragment in place. Any exception from tracking or
                // from starting the chooser is swallowed, so the drawer still closes below.
                fragmentClass = null
                try {
                    analytics.trackEvent(ActionEvent.deelApp, "")

                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    sendIntent.type = "text/plain"
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "\n" + getString(R.string.deel_bericht) + "\nhttps://play.google.com/store/apps/details?id=com.example.skatetimes \n")
                    startActivity(Intent.createChooser(sendIntent, getString(R.string.deel_kies_een_optie)))
                } catch (e: Exception) {
                }
            }

        }

        try {
            if (fragmentClass != null) {
                // newInstance needs a public no-argument constructor. If one is missing, the
                // exception is caught below and the drawer still closes.
                val fragment = fragmentClass.newInstance() as Fragment

                val fragmentManager = supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                // The new fragment takes the place of whatever is in R.id.frame.
                transaction.replace(R.id.frame, fragment)
                // commit only schedules the transaction, so the swap happens after this method
                // returns.
                transaction.commit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The drawer closes for every item, including share and unknown ids.
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.closeDrawers()
        if (screenChanged) {
            ActivityUtils.onScreenChanged(this)
        }
        // Returning true shows the tapped item as selected in the drawer.
        return true
    }

    override fun onBackPressed() {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        // An open drawer takes the back press, so the activity is not left while it is showing.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Throws ClassCastException if the application context is not an ApplicationClass.
        val appComponent = (applicationContext as ApplicationClass).appComponent
        analytics = appComponent.trackerProvider.get()
        // Must be set before the check at the end of onCreate.
        notificationFlag = NotificationFlagStore(appComponent.appModule.application)

        appComponent.skaterRepository()

        // The screen is locked to portrait, so rotation never recreates it.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        val toggle = ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawer.setDrawerListener(toggle)
        // Matches the toolbar's drawer icon to the drawer's current open or closed state.
        toggle.syncState()

        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        navigationView.setNavigationItemSelectedListener(this)

        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val searchFragment = SearchSkaterFragment()
        searchFragment.arguments = Bundle()
        // A recreated activity gets its screens back from the saved state.
        if (savedInstanceState == null) fragmentTransaction.add(R.id.frame, searchFragment)
        fragmentTransaction.commit()

        // Checked on every creation, so the sheet appears again each time the activity is created
        // until the flag reports the notification as added.
        if (!notificationFlag.isNotificationAdded()) {
            val messageBottomSheet = MessageBottomSheet(notificationFlag)
            messageBottomSheet.show(supportFragmentManager, "messageView")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // Only the settings item is handled here; everything else goes to the default handling.
        return if (id == R.id.action_settings) {
            startActivity(Intent(this, SettingsActivity::class.java))
            true

        } else super.onOptionsItemSelected(item)

    }
}
