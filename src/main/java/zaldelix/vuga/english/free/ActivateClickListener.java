/*
 * Handles the activate button on the main screen's voucher dialog. When the activity reports a
 * connection, it stores on MainActivity the typed voucher, the package name and an extra value of
 * "0". MainActivationTask reads these fields back in the background, so they are set before
 * execute. A voucher that is not seven characters long, or a missing connection, gets a short
 * toast instead.
 */
package zaldelix.vuga.english.free;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class ActivateClickListener implements View.OnClickListener {
    final ActivityHolder owner;
    private final EditText voucherInput;

    ActivateClickListener(ActivityHolder holder, EditText text) {
        this.owner = holder;
        this.voucherInput = text;
    }

    @Override
    public void onClick(View v) {

        if (this.owner.activity.isOnline()) {
            this.owner.activity.extraValue = "0";
            this.owner.activity.voucherCode = this.voucherInput.getText().toString();
            this.owner.activity.packageName = this.owner.activity.getApplicationContext().getPackageName();
            if (this.owner.activity.extraValue.equals("")) {
                this.owner.activity.extraValue = "0";
            }
            // Only the length is checked here, for example "ABC1234" starts the task and "ABC123"
            // gets the invalid-code toast; the server decides the rest.
            if (this.owner.activity.voucherCode.length() == 7) {
                this.owner.activity.activationTask = new MainActivationTask(this.owner.activity);
                this.owner.activity.activationTask.execute(new Void[0]);
            } else {
                Toast.makeText(this.owner.activity, this.owner.activity.getResources().getString(R.string.invalid_code), 0).show();
            }
        } else {
            Toast.makeText(this.owner.activity, this.owner.activity.getResources().getString(R.string.nointernet_connection), 0).show();
        }
    }
}
