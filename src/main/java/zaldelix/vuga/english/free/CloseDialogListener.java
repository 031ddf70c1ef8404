/*
 * Dismisses the activation dialog stored on the category activity, reached through
 * ActivateGroupClickListener and then its CommanHandler owner.
 */
package zaldelix.vuga.english.free;

import android.view.View;

class CloseDialogListener implements View.OnClickListener {
    final ActivateGroupClickListener owner;

    CloseDialogListener(ActivateGroupClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onClick(View v) {
        this.owner.owner.activity.activateDialog.dismiss();
    }
}
