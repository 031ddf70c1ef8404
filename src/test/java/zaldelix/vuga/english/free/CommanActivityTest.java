/*
 * Robolectric tests of the category screen. They cover loading and listing, one open group at a
 * time, playback with the saved volume and with auto-play, and the activation prompt for the sixth
 * phrase with a server that refuses the code. They also cover a refusal that sends no request and
 * the load error for an unreadable database.
 */
package zaldelix.vuga.english.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CommanActivityTest {
    private static CommanActivity start(int categoryId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommanActivity.class)
                .putExtra("Category_Id", categoryId).putExtra("Category_name", MainActivity.categoryNames[categoryId - 1]);
        return Robolectric.buildActivity(CommanActivity.class, intent).setup().get();
    }

    static CommanActivity open(int categoryId) throws InterruptedException {
        CommanActivity activity = start(categoryId);
        // Loading runs on a background thread, so the test waits until the adapter has been set.
        TestSupport.idleUntil(() -> activity.listAdapter != null);
        return activity;
    }

    static TextView groupText(CommanActivity activity, int group) {
        // A fresh view built with a null convertView reflects the adapter's data, not whatever row
        // is on screen.
        return activity.listAdapter.getGroupView(group, false, null, activity.listView).findViewById(R.id.tv_phrase);
    }

    private static void playFromList(CommanActivity activity, int group) {
        activity.listAdapter.getGroupView(group, false, null, activity.listView).findViewById(R.id.btn_play).performClick();
    }

    @Test
    public void listsTheCategorysPhrasesAndOpensOneGroupAtATime() throws Exception {
        CommanActivity activity = open(1);
        assertEquals("Indamukanyo", activity.getTitle());
        assertFalse(activity.progressDialog.isShowing());
        // Category 1 holds 8 phrases, from "Muraho" at 0 to "Murabeho" at 7.
        assertEquals(8, activity.listAdapter.getGroupCount());
        assertEquals("Muraho", groupText(activity, 0).getText().toString());
        assertEquals("Murabeho", groupText(activity, 7).getText().toString());
        TestSupport.clickGroup(activity.listView, 0);
        TextView english = (TextView) activity.listAdapter.getChildView(0, 0, true, null, activity.listView);
        assertEquals("Hello", english.getText().toString());
        TestSupport.clickGroup(activity.listView, 2);
        // Expanding group 2 closes group 0.
        assertFalse(activity.listView.isGroupExpanded(0));
        assertTrue(activity.listView.isGroupExpanded(2));
    }

    @Test
    public void phrasesPlayFromTheListAndByThemselvesWithAutoPlay() throws Exception {
        TestSupport.registerSounds();
        CommanActivity activity = open(1);
        // The volume is saved before the click, because playSound reads "Volume" on each play. It
        // shows up as the left volume, 0.5.
        activity.preferences.edit().putFloat("Volume", 0.5f).commit();
        playFromList(activity, 1);
        MediaPlayer player = activity.listAdapter.mediaPlayer;
        assertTrue(player.isPlaying());
        assertEquals(TestSupport.sound("Good morning_0001.mp3"), shadowOf(player).getDataSource());
        assertEquals(0.5f, shadowOf(player).getLeftVolume(), 0f);
        TestSupport.clickGroup(activity.listView, 0);
        playFromList(activity, 7);
        // The player object stays the same after group 7, as happens when that group's sound name
        // is empty or its asset cannot be opened.
        assertSame(player, activity.listAdapter.mediaPlayer);

        // The flag is set after loading, which works because it is read at each expansion.
        activity.preferences.edit().putBoolean("autoPlay", true).commit();
        TestSupport.clickGroup(activity.listView, 2);
        assertEquals(TestSupport.sound("Good afternoon_0001.mp3"), shadowOf(activity.listAdapter.mediaPlayer).getDataSource());
    }

    @Test
    public void sixthPhraseAsksForActivationAndTheServerRefusesTheCode() throws Exception {
        CommanActivity activity = open(1);
        TestSupport.clickGroup(activity.listView, 5);
        // Clicking the sixth group opens the activation dialog instead of expanding the group.
        assertFalse(activity.listView.isGroupExpanded(5));
        activity.activateDialog.findViewById(R.id.btn_buyfrom_playstore).performClick();
        TestSupport.assertStorePage(shadowOf(activity).getNextStartedActivity());

        TestSupport.assertServerRefuses(activity.activateDialog, () -> activity.activationTask);
        // A refused code leaves the stored activation value at 0.
        assertEquals(0, activity.preferences.getInt(activity.activationKey, 0));

        // The task is cleared so that the later assertNull shows no new request was started.
        activity.activationTask = null;
        TestSupport.assertRefusedWithoutRequest(activity.activateDialog);
        assertNull(activity.activationTask);
        activity.activateDialog.findViewById(R.id.btn_close).performClick();
        assertFalse(activity.activateDialog.isShowing());
    }

    @Test
    public void unreadableDatabaseShowsTheLoadError() throws Exception {
        // A directory at the database path is taken as an existing file, so nothing is copied and
        // opening it fails.
        RuntimeEnvironment.getApplication().getDatabasePath("vugaenglish.sqlite").mkdirs();
        CommanActivity activity = start(1);
        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(activity.getString(R.string.load_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The progress dialog is hidden on failure as well.
        assertFalse(activity.progressDialog.isShowing());
    }
}
