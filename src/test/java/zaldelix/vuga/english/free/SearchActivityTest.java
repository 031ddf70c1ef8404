/*
 * Robolectric tests of search. They cover the full list once loading ends, case-insensitive
 * matching on either language, and a touch on the input that clears it. They also check that
 * matched groups open one at a time and play their own sound, and that an unreadable database
 * shows the load error.
 */
package zaldelix.vuga.english.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ExpandableListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private static SearchActivity open() throws InterruptedException {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The adapter appears only once background loading has ended.
        TestSupport.idleUntil(() -> activity.listView.getExpandableListAdapter() != null);
        return activity;
    }

    private static List<Object> listed(SearchActivity activity, String text) {
        // setText triggers afterTextChanged, which rebuilds the adapter at once, so the adapter
        // read next is the filtered one.
        activity.searchInput.setText(text);
        ExpandableListAdapter adapter = activity.listView.getExpandableListAdapter();
        List<Object> keys = new ArrayList<>();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            keys.add(adapter.getGroup(i));
        }
        return keys;
    }

    @Test
    public void listsThePhrasesThatHoldTheTypedText() throws Exception {
        SearchActivity activity = open();
        // With no text typed, all 18 phrases match.
        assertEquals(18, activity.listView.getExpandableListAdapter().getGroupCount());
        assertFalse(activity.progressDialog.isShowing());
        assertEquals(List.of("Mwaramutse$2"), listed(activity, "MORN"));
        // Matches keep phraseMap's order: Ids 1, 6 and 8.
        assertEquals(List.of("Muraho$1", "Murakoze$6", "Murabeho$8"), listed(activity, "mura"));
        // The Id after '$' is not searched, so "1" matches nothing.
        assertEquals(List.of(), listed(activity, "1"));
        // A touch down on the input clears it, and the cleared text lists all 18 phrases again.
        activity.searchInput.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals("", activity.searchInput.getText().toString());
        assertEquals(18, activity.listView.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void matchedPhrasesOpenOneAtATimeAndPlayTheirOwnSound() throws Exception {
        TestSupport.registerSounds();
        SearchActivity activity = open();
        // "i am" matches only through the English text.
        assertEquals(List.of("Ni meza$5", "Ndashonje$12", "Ndarwaye$18"), listed(activity, "i am"));
        for (int group = 0; group < 3; group++) {
            TestSupport.clickGroup(activity.listView, group);
        }
        assertFalse(activity.listView.isGroupExpanded(1));
        // After three clicks, only the last group clicked stays open.
        assertTrue(activity.listView.isGroupExpanded(2));
        PhraseListAdapter adapter = (PhraseListAdapter) activity.listView.getExpandableListAdapter();
        assertEquals("I am sick", adapter.getChild(2, 0));
        adapter.getGroupView(2, true, null, activity.listView).findViewById(R.id.btn_play).performClick();
        // The sound is found through the key's Id 18, not through position 2 of the filtered list.
        assertEquals(TestSupport.sound("I am sick_0001.mp3"), shadowOf(adapter.mediaPlayer).getDataSource());
    }

    @Test
    public void unreadableDatabaseShowsTheLoadError() throws Exception {
        // The directory at the database path makes loading fail, as in the category screen's test.
        RuntimeEnvironment.getApplication().getDatabasePath("vugaenglish.sqlite").mkdirs();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.load_error), shadowOf(alert).getMessage().toString());
        assertFalse(activity.progressDialog.isShowing());
    }
}
