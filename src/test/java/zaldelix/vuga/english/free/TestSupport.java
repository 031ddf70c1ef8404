/*
 * Shared helpers for the Robolectric tests: waiting for background loading, pointing requests at a
 * local licence server, clicking expandable-list groups, submitting voucher codes to an activation
 * dialog and checking how they are refused, checking store-page intents, and making sound assets
 * playable and comparable. The voucher helpers build on submitVoucher, and assertServerRefuses
 * also relies on startLicenceServer.
 */
package zaldelix.vuga.english.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ExpandableListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import licence.LicenceServer;

final class TestSupport {
    private TestSupport() {
    }

    // Lets the loading threads work and the main looper run what they post, until done holds
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of a 10 ms sleep followed by a looper idle, so the wait lasts at
        // least 10 seconds before the assertion below fails.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static LicenceServer startLicenceServer() throws IOException {
        LicenceServer server = new LicenceServer();
        // Sets the property named by JsonRequester.SERVER_URL_PROPERTY to the local server's
        // address; the caller must stop the returned server.
        System.setProperty(JsonRequester.SERVER_URL_PROPERTY, server.url());
        return server;
    }

    static void clickGroup(ExpandableListView list, int group) {
        // A group index must become a packed position, then a flat list position, before it can be
        // clicked; the group number is passed as the row id.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), group);
    }

    // A 7-character code reaches the licence server's stand-in, whose refusal shows invalid_code
    static void assertServerRefuses(Dialog dialog, Supplier<AsyncTask<?, ?, ?>> task) throws Exception {
        LicenceServer server = startLicenceServer();
        submitVoucher(dialog, "ABC1234");
        // The task is fetched only now because the click creates it; waiting up to 10 seconds lets
        // the request finish on its worker thread.
        task.get().get(10, TimeUnit.SECONDS);
        // Runs the result step posted to the main looper, which shows the toast checked below.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.invalid_code), ShadowToast.getTextOfLatestToast());
        // The first recorded request body has to carry the code as the form field voucher_code.
        assertTrue(server.checks.get(0).contains("voucher_code=ABC1234"));
    }

    static void submitVoucher(Dialog dialog, String code) {
        ((EditText) dialog.findViewById(R.id.ed_voucher)).setText(code);
        dialog.findViewById(R.id.btn_activate).performClick();
    }

    // A short code, then any code offline, is refused with its toast; the caller checks that no task started
    static void assertRefusedWithoutRequest(Dialog dialog) {
        Context app = RuntimeEnvironment.getApplication();
        // Five characters, shorter than the seven of the other codes used here, are refused with
        // invalid_code.
        submitVoucher(dialog, "ABC12");
        assertEquals(app.getString(R.string.invalid_code), ShadowToast.getTextOfLatestToast());
        // With no active network, even the seven-character code gets nointernet_connection; the
        // network stays off for the rest of the caller's test.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        submitVoucher(dialog, "ABC1234");
        assertEquals(app.getString(R.string.nointernet_connection), ShadowToast.getTextOfLatestToast());
    }

    static void assertStorePage(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The expected page is the paid package's, not this free one's.
        assertEquals("https://play.google.com/store/apps/details?id=zaldelix.vuga.english.paid", intent.getDataString());
    }

    // Every sound is playable, and a player's data source names the asset's place in the package
    static void registerSounds() {
        // Every source reports a duration of 1000 ms and no preparation delay, so players prepare
        // at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // A player's data source becomes "asset@" plus the offset, so sources opened through
        // different file descriptors compare equal when they point at the same asset.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
    }

    static DataSource sound(String asset) throws IOException {
        // The descriptor is only needed for its start offset and is closed when the block ends.
        try (AssetFileDescriptor afd = RuntimeEnvironment.getApplication().getAssets().openFd(asset)) {
            return DataSource.toDataSource("asset@" + afd.getStartOffset());
        }
    }
}
