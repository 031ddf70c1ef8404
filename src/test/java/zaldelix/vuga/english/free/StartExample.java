/*
 * Runs the app's start-up as a host would, printing what it sees instead of asserting. A local
 * licence server is started first, the package's launch activity is built, and the main looper is
 * idled for Splash.SPLASH_DELAY so the launcher starts its next screen. That screen is built in
 * turn, and each row of its list_categories list is printed.
 */
package zaldelix.vuga.english.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import licence.LicenceServer;

// The README's start command: does the host's part, starting the launcher activity and letting its delay pass
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    /**
     * Builds whichever activity class the intent's component names, passing the intent on and
     * running it through setup, so the example needn't know the screen classes ahead of time.
     */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        LicenceServer server = TestSupport.startLicenceServer();
        Context app = RuntimeEnvironment.getApplication();
        Activity launcher = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        System.out.println("Launcher: " + launcher.getClass().getSimpleName());
        // Without this wait the launcher has started nothing yet, and getNextStartedActivity below
        // would return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Splash.SPLASH_DELAY));
        Activity shown = start(shadowOf(launcher).getNextStartedActivity());
        System.out.println("Shown: " + shown.getClass().getSimpleName());
        ListView categories = shown.findViewById(R.id.list_categories);
        for (int i = 0; i < categories.getCount(); i++) {
            System.out.println("  " + categories.getItemAtPosition(i));
        }
        // Stopped last, after the shown screen has been built and its categories printed.
        server.stop();
    }
}
