/*
 * Handles the activate button in a category screen's activation dialog, and first hides the soft
 * keyboard. When the activity reports a connection, it stores the voucher text, the package name
 * and an extra value of "0" on the activity. It then starts a CommanActivationTask, which reads
 * those fields in the background, for a seven-character voucher. Other lengths get an invalid-code
 * toast, and no connection gets a no-connection toast.
 */
package zaldelix.vuga.english.free;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

class VoucherSubmitListener implements View.OnClickListener {
    final ActivateGroupClickListener owner;
    private final EditText voucherInput;

    VoucherSubmitListener(ActivateGroupClickListener listener, EditText text) {
        this.owner = listener;
        this.voucherInput = text;
    }

    @Override
    public void onClick(View v) {
        ((InputMethodManager) this.owner.owner.activity.getSystemService("input_method")).hideSoftInputFromWindow(v.getWindowToken(), 0);
        if (this.owner.owner.activity.isOnline()) {
            this.owner.owner.activity.extraValue = "0";
            this.owner.owner.activity.voucherCode = this.voucherInput.getText().toString();
            this.owner.owner.activity.packageName = this.owner.owner.activity.getApplicationContext().getPackageName();
            if (this.owner.owner.activity.extraValue.equals("")) {
                this.owner.owner.activity.extraValue = "0";
            }
            // Only the length is checked here, for example "ABC1234" starts the task and
            // "ABC12345" gets the toast; the server decides validity.
            if (this.owner.owner.activity.voucherCode.length() == 7) {
                this.owner.owner.activity.activationTask = new CommanActivationTask(this.owner.owner.activity);
                this.owner.owner.activity.activationTask.execute(new Void[0]);
            } else {
                Toast.makeText(this.owner.owner.activity, this.owner.owner.activity.getResources().getString(R.string.invalid_code), 0).show();
            }
        } else {
            Toast.makeText(this.owner.owner.activity, this.owner.owner.activity.getResources().getString(R.string.nointernet_connection), 0).show();
        }
    }
}
