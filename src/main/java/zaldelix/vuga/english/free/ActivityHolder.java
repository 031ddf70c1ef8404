/*
 * Builds and shows the activation dialog over a MainActivity. Before building, it stores on the
 * activity where the request came from, and it keeps the new dialog in the activity's
 * activateDialog field. The dialog's description comes from a bundled HTML asset, and its three
 * buttons get listener objects that hold this holder.
 */
package zaldelix.vuga.english.free;

import android.app.Dialog;
import android.graphics.Color;
import android.webkit.WebView;
import android.widget.EditText;

class ActivityHolder {
    /**
     * Every piece of dialog state lives in this activity's fields, not in the holder.
     */
    final MainActivity activity;

    ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }

    // Opens the activation dialog; after a success, MainActivationTask opens what sourceScreen and selectedPosition name
    void showActivateDialog(String sourceScreen, int selectedPosition) {
        this.activity.sourceScreen = sourceScreen;
        this.activity.selectedPosition = selectedPosition;
        // Each call replaces the field's earlier dialog, and the tests reach the buttons through
        // this field.
        this.activity.activateDialog = new Dialog(this.activity);
        this.activity.activateDialog.setContentView(R.layout.layout_activate);
        this.activity.activateDialog.setTitle(this.activity.getResources().getString(R.string.active_product));
        EditText voucherInput = this.activity.activateDialog.findViewById(R.id.ed_voucher);
        WebView desc = this.activity.activateDialog.findViewById(R.id.wvdesc);
        desc.getSettings().setDefaultFontSize(13);
        // A transparent background lets the dialog's own background show behind the HTML text.
        desc.setBackgroundColor(Color.TRANSPARENT);
        desc.loadUrl("file:///android_asset/activate_desc.html");
        // The listener keeps the EditText itself, so it reads the code typed at the time of the
        // click.
        this.activity.activateDialog.findViewById(R.id.btn_activate).setOnClickListener(new ActivateClickListener(this, voucherInput));
        this.activity.activateDialog.findViewById(R.id.btn_buyfrom_playstore).setOnClickListener(new BuyClickListener(this));
        this.activity.activateDialog.findViewById(R.id.btn_close).setOnClickListener(new DismissClickListener(this));
        this.activity.activateDialog.show();
    }
}
