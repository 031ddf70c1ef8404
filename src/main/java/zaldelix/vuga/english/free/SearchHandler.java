/*
 * Receives SearchLoadThread's completion message, closes the progress dialog and has the search
 * activity display the loaded phrases.
 */
package zaldelix.vuga.english.free;

import android.os.Handler;
import android.os.Message;

class SearchHandler extends Handler {
    final SearchActivity activity;

    SearchHandler(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        this.activity.progressDialog.dismiss();
        this.activity.displayPhrases();
    }
}
