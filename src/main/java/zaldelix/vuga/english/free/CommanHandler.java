/*
 * Receives the message CommanLoadThread sends after loading, closes the progress dialog and builds
 * the list adapter from the activity's phrase map and parallel lists. LinkedHashMap keeps
 * insertion order, so group i matches entry i of those lists while no two keys repeat.
 */
package zaldelix.vuga.english.free;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class CommanHandler extends Handler {
    final CommanActivity activity;

    CommanHandler(CommanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        this.activity.progressDialog.dismiss();
        this.activity.groupKeys = new ArrayList<>(this.activity.phraseMap.keySet());
        this.activity.listAdapter = new PhraseListAdapter(this.activity, this.activity.groupKeys, this.activity.phraseMap,
                this.activity.soundFiles, this.activity.phraseIds, this.activity.favMarks, false);
        this.activity.listView.setAdapter(this.activity.listAdapter);
        this.activity.listView.setOnGroupClickListener(new ActivateGroupClickListener(this));
        this.activity.listView.setOnGroupExpandListener(new CommanGroupExpandListener(this));
    }
}
