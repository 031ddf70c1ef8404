/*
 * Robolectric tests of start-up: the splash screen must wait its full delay before opening
 * MainActivity and finishing, and PhraseDatabase must serve a category's phrases from the database
 * that ships in the assets.
 */
package zaldelix.vuga.english.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashOpensMainActivityAfterItsDelay() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Before the looper moves on, the splash has started nothing.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Moves the looper's clock past the delay so that the posted start runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Splash.SPLASH_DELAY));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void phraseDatabaseReadsACategoryFromTheShippedAsset() {
        PhraseDatabase database = new PhraseDatabase(RuntimeEnvironment.getApplication());
        // The database is created from the asset first and only then opened; the query needs both
        // steps in this order.
        database.createDatabase();
        database.openDatabase();
        Cursor cursor = database.getCategoryPhrases(2);
        StringBuilder phrases = new StringBuilder();
        // Each row becomes "Kinyarwanda=English;", so the expected string also fixes the row
        // order: One, Two, then Three.
        while (cursor.moveToNext()) {
            phrases.append(cursor.getString(cursor.getColumnIndex("Kinyarwanda_Phrase"))).append('=')
                    .append(cursor.getString(cursor.getColumnIndex("English_Phrase"))).append(';');
        }
        // The cursor is closed before the database that it reads from.
        cursor.close();
        database.closeDatabase();
        assertEquals("Rimwe=One;Kabiri=Two;Gatatu=Three;", phrases.toString());
    }
}
