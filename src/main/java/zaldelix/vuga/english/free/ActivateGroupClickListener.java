/*
 * Gates group clicks in a category list. A click that passes the position or saved-activation
 * check falls through to normal expansion; any other click builds and shows an activation dialog
 * instead. The dialog loads a bundled HTML description and wires its buttons to
 * VoucherSubmitListener, BuyFromStoreListener and CloseDialogListener. Each of those reaches the
 * activity through this listener's CommanHandler owner.
 */
package zaldelix.vuga.english.free;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;

class ActivateGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final CommanHandler owner;

    ActivateGroupClickListener(CommanHandler handler) {
        this.owner = handler;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // The first five groups open freely; later ones ask for activation until it has succeeded
        if (groupPosition < 5 || this.owner.activity.preferences.getInt(new StringBuilder(String.valueOf(this.owner.activity.activationKey)).toString(), 0) != 0) {
            // Returning false lets the list expand or collapse the group itself.
            return false;
        }
        // A new dialog is built on each locked click and stored on the activity, where the close
        // and activation code dismiss it.
        this.owner.activity.activateDialog = new Dialog(this.owner.activity);
        this.owner.activity.activateDialog.setContentView(R.layout.layout_activate);
        this.owner.activity.activateDialog.setTitle(this.owner.activity.getResources().getString(R.string.active_product));
        EditText voucherInput = this.owner.activity.activateDialog.findViewById(R.id.ed_voucher);
        WebView desc = this.owner.activity.activateDialog.findViewById(R.id.wvdesc);
        desc.getSettings().setDefaultFontSize(13);
        desc.setBackgroundColor(Color.TRANSPARENT);
        desc.loadUrl("file:///android_asset/activate_desc.html");
        Button btnActivate = this.owner.activity.activateDialog.findViewById(R.id.btn_activate);
        Button btnClose = this.owner.activity.activateDialog.findViewById(R.id.btn_close);
        Button btnBuyProduct = this.owner.activity.activateDialog.findViewById(R.id.btn_buyfrom_playstore);
        btnActivate.setOnClickListener(new VoucherSubmitListener(this, voucherInput));
        btnBuyProduct.setOnClickListener(new BuyFromStoreListener(this));
        btnClose.setOnClickListener(new CloseDialogListener(this));
        this.owner.activity.activateDialog.show();
        // Returning true consumes the click, so the locked group stays collapsed behind the
        // dialog.
        return true;
    }
}
