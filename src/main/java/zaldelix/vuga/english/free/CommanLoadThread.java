/*
 * Loads one category's phrases off the UI thread. It opens the phrase database, walks the cursor
 * and fills the activity's phrase map plus three parallel lists of ids, sound names and favourite
 * marks. It then signals the activity's handler. Rows without a Kinyarwanda phrase are skipped in
 * every collection, so the lists stay aligned with the map. An exception outside the row loop
 * posts CommanErrorRunnable to the UI thread instead.
 */
package zaldelix.vuga.english.free;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CommanLoadThread extends Thread {
    final CommanActivity activity;

    public CommanLoadThread(CommanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            PhraseDatabase database = new PhraseDatabase(this.activity);
            database.createDatabase();
            database.openDatabase();
            Cursor cursor = database.getCategoryPhrases(this.activity.categoryId);
            if (cursor != null) {
                this.activity.phraseMap = new LinkedHashMap<>();
                this.activity.phraseIds = new ArrayList<>();
                this.activity.soundFiles = new ArrayList<>();
                this.activity.favMarks = new ArrayList<>();
                if (cursor.moveToFirst()) {
                    try {
                        do {
                            if (cursor.getString(cursor.getColumnIndex("Kinyarwanda_Phrase")) != null) {
                                this.activity.phraseIds.add(cursor.getString(cursor.getColumnIndex("Id")));
                                List<String> child = new ArrayList<>();
                                child.add(cursor.getString(cursor.getColumnIndex("English_Phrase")));
                                // Each key joins the phrase and its id with "$", for example
                                // "Muraho$12", so rows with the same phrase text remain separate
                                // groups; the child list holds only the English phrase.
                                this.activity.phraseMap.put(cursor.getString(cursor.getColumnIndex("Kinyarwanda_Phrase")) + "$" + cursor.getString(cursor.getColumnIndex("Id")), child);
                                if (cursor.getString(cursor.getColumnIndex("Sound")) != null) {
                                    this.activity.soundFiles.add(cursor.getString(cursor.getColumnIndex("Sound")));
                                } else {
                                    // An empty name keeps the sound list the same length as the id
                                    // list when a row has no audio.
                                    this.activity.soundFiles.add("");
                                }
                                this.activity.favMarks.add(cursor.getString(cursor.getColumnIndex("fav_mark")));
                            }
                        } while (cursor.moveToNext());
                    } catch (Exception e) {
                    }
                }
                cursor.close();
                database.closeDatabase();
                // The handler runs on its own thread, where the adapter is built from the
                // collections filled above.
                this.activity.handler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            this.activity.runOnUiThread(new CommanErrorRunnable(this));
        }
    }
}
