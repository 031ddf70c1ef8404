/*
 * Shows the splash layout, then after SPLASH_DELAY (2000 ms) runs SplashRunnable. The Handler is
 * bound to the main thread's looper, because it is created in onCreate.
 */
package zaldelix.vuga.english.free;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class Splash extends Activity {
    static final long SPLASH_DELAY = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        new Handler().postDelayed(new SplashRunnable(this), SPLASH_DELAY);
    }
}
