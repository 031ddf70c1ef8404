/*
 * Leaves the splash screen: it starts MainActivity, then finishes the splash activity so Back does
 * not return to it.
 */
package zaldelix.vuga.english.free;

import android.content.Intent;

class SplashRunnable implements Runnable {
    final Splash splash;

    SplashRunnable(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        this.splash.startActivity(new Intent(this.splash, MainActivity.class));
        this.splash.finish();
    }
}
