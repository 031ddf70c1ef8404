/*
 * Ignores dialog button presses in the search screen: the click handler has an empty body, so any
 * effect comes from the dialog itself.
 */
package zaldelix.vuga.english.free;

import android.content.DialogInterface;

class SearchNoopDialogListener implements DialogInterface.OnClickListener {
    final SearchActivity activity;

    SearchNoopDialogListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
