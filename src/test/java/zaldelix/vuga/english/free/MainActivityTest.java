/*
 * Robolectric tests of the home screen. Free categories and settings open their activities. Locked
 * categories and search show the activation dialog, and they start nothing when the server refuses
 * or no request is sent. The buy button opens the store page.
 */
package zaldelix.vuga.english.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit builds a new test instance per test, so each test starts with a fresh activity.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private Intent clickCategory(int position) {
        ((ListView) activity.findViewById(R.id.list_categories)).performItemClick(null, position, position);
        // This returns null when the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void freeCategoryOpensItsPhrasesAndSettingsOpens() {
        Intent intent = clickCategory(1);
        assertEquals(CommanActivity.class.getName(), intent.getComponent().getClassName());
        // Position 1 gives id 2.
        assertEquals(2, intent.getIntExtra("Category_Id", 0));
        assertEquals("Imibare", intent.getStringExtra("Category_name"));
        activity.findViewById(R.id.btn_settings).performClick();
        assertEquals(Setting_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lockedCategoryAsksForActivationAndTheServerRefusesTheCode() throws Exception {
        // Position 5 is the first locked category, so no activity starts.
        assertNull(clickCategory(5));
        assertEquals(5, activity.selectedPosition);
        TestSupport.assertServerRefuses(activity.activateDialog, () -> activity.activationTask);
        assertFalse(activity.isActivated());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void searchAsksForActivationWhereShortCodesAndOfflineSendNothing() {
        activity.findViewById(R.id.btn_search).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The search button records "search_activity" as the dialog's source.
        assertEquals("search_activity", activity.sourceScreen);
        TestSupport.assertRefusedWithoutRequest(activity.activateDialog);
        assertNull(activity.activationTask);
        activity.activateDialog.findViewById(R.id.btn_close).performClick();
        assertFalse(activity.activateDialog.isShowing());
    }

    @Test
    public void buyOpensThePaidAppsStorePage() {
        // Position 6 is locked as well, so the click opens the dialog whose buy button is tested.
        clickCategory(6);
        activity.activateDialog.findViewById(R.id.btn_buyfrom_playstore).performClick();
        TestSupport.assertStorePage(shadowOf(activity).getNextStartedActivity());
    }
}
