/*
 * Starts MainActivity the way a launcher does and checks the app shell: the first screen and its
 * message sheet, drawer navigation, the share and settings actions, and back handling. Work is
 * posted to the main looper, so each step idles the looper before reading views. The closed helper
 * also advances the drawer's slide by hand, because no frames are drawn. The sheet's one-time
 * dismissal outlasts the activity, so the order of starts in the first test matters.
 */
package com.beldenix.sylelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import host.AppScreens;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;
import app.about.AboutFragment;
import app.about.SkaterTimesFragment;
import app.favorites.FavoritesFragment;
import app.search.SearchSkaterFragment;
import app.settings.SkaterPreferenceFragment;
import com.beldenix.sylelia.settings.SettingsActivity;
import com.google.android.material.navigation.NavigationView;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The app shell as the app joins it: MainActivity started by its launcher intent. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppScreens {
    private static MainActivity start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Idling runs what creation posted, such as the message sheet and the first screen's
        // transaction, before the test reads them.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    private static DrawerLayout openDrawer(MainActivity activity) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer without animation, so it is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        return drawer;
    }

    private static void select(MainActivity activity, int item) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // performIdentifierAction returns true only if the menu handled the item, which makes an
        // unknown id fail here rather than later.
        assertTrue(nav.getMenu().performIdentifierAction(item, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Lets the drawer's slide run out; Robolectric draws no frames, so the last one is asked for here. */
    private static boolean closed(DrawerLayout drawer) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // computeScroll moves the drawer to where its slide has reached after the elapsed second,
        // finishing the close that a drawn frame would otherwise finish.
        drawer.computeScroll();
        ShadowLooper.idleMainLooper();
        return !drawer.isDrawerOpen(GravityCompat.START);
    }

    @Test
    public void startsOnSearchWithMessageSheetUntilDismissedOnce() {
        MainActivity activity = start();
        assertEquals(activity.getString(R.string.scherm_zoek_schaatser), activity.getTitle().toString());
        assertTrue(screen(activity) instanceof SearchSkaterFragment);
        // No framework action bar view is present, which the assert checks by id.
        assertNull(activity.findViewById(R.id.action_bar));

        // The message sheet is found by its tag "messageView"; its content view is the message
        // TextView itself.
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("messageView");
        Dialog dialog = sheet.getDialog();
        assertTrue(dialog.isShowing());
        TextView message = (TextView) sheet.requireView();
        assertEquals(activity.getString(R.string.melding_welkom), message.getText().toString());

        MainActivity again = start();
        // A second start, before any dismissal, shows the sheet again.
        assertNotNull(again.getSupportFragmentManager().findFragmentByTag("messageView"));

        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        // A single dismissal is enough for no later start to show the sheet.
        assertNull(start().getSupportFragmentManager().findFragmentByTag("messageView"));

        // recreated from its saved state, it shows the one restored search screen
        MainActivity recreated = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        ShadowLooper.idleMainLooper();
        // One child in the frame shows the restored search screen is not stacked under a newly
        // added one.
        assertEquals(1, ((ViewGroup) recreated.findViewById(R.id.frame)).getChildCount());
        assertTrue(screen(recreated) instanceof SearchSkaterFragment);
    }

    @Test
    public void drawerItemsOpenTheirScreensWithTitleAndCloseTheDrawer() {
        MainActivity activity = start();
        // The three arrays are parallel: item i must show title i and screen i. The loop ends on
        // search, so it also covers returning to the first screen.
        int[] items = {R.id.nav_eigen_tijden, R.id.nav_favorieten, R.id.nav_about, R.id.nav_zoek};
        int[] titles = {R.string.scherm_eigen_tijden, R.string.scherm_favorieten, R.string.scherm_over, R.string.scherm_zoek_schaatser};
        Class<?>[] screens = {SkaterTimesFragment.class, FavoritesFragment.class, AboutFragment.class, SearchSkaterFragment.class};
        for (int i = 0; i < items.length; i++) {
            DrawerLayout drawer = openDrawer(activity);
            select(activity, items[i]);
            assertEquals(activity.getString(titles[i]), activity.getTitle().toString());
            assertTrue(screens[i].isInstance(screen(activity)));
            // Exactly one view in the frame shows each item replaces the previous screen instead
            // of adding to it.
            assertEquals(1, ((ViewGroup) activity.findViewById(R.id.frame)).getChildCount());
            assertTrue(screen(activity).getView().isShown());
            assertTrue(closed(drawer));
            if (items[i] == R.id.nav_about) {
                // The about screen's text is its first child view.
                TextView text = (TextView) ((ViewGroup) screen(activity).getView()).getChildAt(0);
                assertEquals(activity.getString(R.string.over_tekst), text.getText().toString());
            }
        }
    }

    @Test
    public void shareOpensChooserWithTheAppsMessage() {
        MainActivity activity = start();
        openDrawer(activity);
        select(activity, R.id.nav_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.deel_bericht)));
    }

    @Test
    public void settingsItemOpensSettings() {
        MainActivity activity = start();
        // clickMenuItem presses the options-menu item and returns true only if it was handled.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        // SettingsActivity holds its preference screen in the platform fragment manager, not the
        // support one.
        assertTrue(settings.getFragmentManager().findFragmentById(R.id.settings_frame) instanceof SkaterPreferenceFragment);
    }

    @Test
    public void backClosesTheOpenDrawerFirst() {
        MainActivity activity = start();
        DrawerLayout drawer = openDrawer(activity);
        activity.onBackPressed();
        assertTrue(closed(drawer));
        // The back press is used up by closing the drawer, so the activity keeps running.
        assertFalse(activity.isFinishing());
    }
}
