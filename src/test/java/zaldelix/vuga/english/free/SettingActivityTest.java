/*
 * Robolectric tests of Setting_Activity: each builds the screen, works one control (the font
 * spinner, the auto-play box, the volume bar or the share button) and checks what reaches the
 * activity's preferences, the music stream, its media player or the next started activity. The
 * second test tears the screen down and builds a fresh one to see the saved choices come back.
 */
package zaldelix.vuga.english.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Test
    public void chosenFontSizeIsSavedAndPhraseListsDrawAtIt() throws Exception {
        Setting_Activity activity = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        // Position 2 is expected to stand for R.dimen.fontsize_larage, so both that size in pixels
        // and the position itself must be saved.
        activity.fontSpinner.setSelection(2);
        // A spinner reports its new selection through the main looper, so the looper is idled
        // before preferences are read.
        shadowOf(Looper.getMainLooper()).idle();
        float size = activity.getResources().getDimensionPixelSize(R.dimen.fontsize_larage);
        assertEquals(size, activity.preferences.getFloat("Font_Size", 0f), 0f);
        assertEquals(2, activity.preferences.getInt("FontPosition", 0));
        // Checks that the saved size reaches another screen: the view from
        // CommanActivityTest.open(2) must draw group 0's text at the same pixel size.
        assertEquals(size, CommanActivityTest.groupText(CommanActivityTest.open(2), 0).getTextSize(), 0f);
    }

    @Test
    public void autoPlayAndFontPositionLastWhenTheScreenIsLeft() {
        ActivityController<Setting_Activity> controller = Robolectric.buildActivity(Setting_Activity.class).setup();
        controller.get().fontSpinner.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        ((CheckBox) controller.get().findViewById(R.id.chk_autoplay)).performClick();
        // Pause, stop and destroy run in that order, so the check below passes whichever of those
        // callbacks writes the values.
        controller.pause().stop().destroy();
        assertTrue(controller.get().preferences.getBoolean("autoPlay", false));
        // A new instance has to read the choices back from preferences: the box must be ticked and
        // the spinner set back at position 3.
        Setting_Activity again = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.chk_autoplay)).isChecked());
        assertEquals(3, again.fontSpinner.getSelectedItemPosition());
    }

    @Test
    public void volumeIsSavedSetOnTheMusicStreamAndHeard() throws Exception {
        // Done before the screen is built, so its player can prepare any sound and its data source
        // can be compared by asset offset.
        TestSupport.registerSounds();
        ActivityController<Setting_Activity> controller = Robolectric.buildActivity(Setting_Activity.class).setup();
        SeekBar volume = controller.get().findViewById(R.id.seek_volume);
        volume.setProgress(80);
        // setProgress alone doesn't fire onStopTrackingTouch, the release of a drag, so the test
        // calls the listener itself.
        shadowOf(volume).getOnSeekBarChangeListener().onStopTrackingTouch(volume);
        // The bar's 80 is expected to become 12 on the music stream, while the saved value below
        // is 80 / 6.66f, about 12.01.
        assertEquals(12, controller.get().audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(controller.get().mediaPlayer.isPlaying());
        // Both sides become "asset@" plus the asset's offset in the package, so equal offsets mean
        // the same sound.
        assertEquals(TestSupport.sound("Thank you_0001.mp3"), shadowOf(controller.get().mediaPlayer).getDataSource());
        controller.pause();
        assertEquals(80 / 6.66f, controller.get().preferences.getFloat("Volume", 0f), 0f);
    }

    @Test
    public void shareOffersAPlainTextSendOfTheStoreLink() {
        Setting_Activity activity = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        activity.findViewById(R.id.btn_share).performClick();
        // The share click must start a chooser whose wrapped intent is the plain-text message.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        // The text may begin with anything, but it has to end with the store page of this free
        // package.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=zaldelix.vuga.english.free"));
    }
}
