/*
 * Starts MainActivity under Robolectric against the stub server from AppScreens and prints the
 * title and the text of every visible TextView. When the message sheet is showing, its dialog's
 * texts are printed after the activity's.
 */
package host;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import com.beldenix.sylelia.MainActivity;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's host here: starts the stub API server, points the app at it, starts MainActivity in
 * Robolectric and prints what the first screen shows. Not a test (surefire skips the name); run it
 * with `mvn -q test -Dtest=AppHost`.
 */
public class AppHost extends AppScreens {
    @Test
    public void start() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the posted startup work, so the first screen and the sheet exist before
        // anything is printed.
        ShadowLooper.idleMainLooper();
        System.out.println("Title: " + activity.getTitle());
        print(activity.getWindow().getDecorView());
        // The sheet is a separate dialog window, so it is found through the latest dialog and not
        // in the activity's view tree.
        Dialog sheet = ShadowDialog.getLatestDialog();
        if (sheet != null && sheet.isShowing()) {
            System.out.println("Message sheet:");
            print(sheet.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        for (String text : texts(view, new ArrayList<>())) {
            // Empty texts, such as blank labels, are left out of the printout.
            if (!text.isEmpty()) {
                System.out.println("  " + text);
            }
        }
    }
}
