/*
 * Ignores dialog button presses: the click handler has an empty body, so any effect comes from the
 * dialog itself.
 */
package zaldelix.vuga.english.free;

import android.content.DialogInterface;

class CommanNoopDialogListener implements DialogInterface.OnClickListener {
    final CommanActivity activity;

    CommanNoopDialogListener(CommanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
