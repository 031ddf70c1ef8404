/*
 * Closes the activateDialog held by the holder's activity when the bound view is clicked.
 */
package zaldelix.vuga.english.free;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ActivityHolder owner;

    DismissClickListener(ActivityHolder holder) {
        this.owner = holder;
    }

    @Override
    public void onClick(View v) {
        this.owner.activity.activateDialog.dismiss();
    }
}
