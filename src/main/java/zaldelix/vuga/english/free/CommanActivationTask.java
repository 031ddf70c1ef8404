/*
 * Checks a voucher against the license server for a category screen. onPreExecute shows a progress
 * dialog. doInBackground sends the activation key, voucher, package name and extra value stored on
 * the activity, then parses the "Active" field of the first returned object. onPostExecute
 * dismisses the dialog and records the result. A result of 1 stores 1 under the activation-key
 * preference, which ActivateGroupClickListener reads to unlock later groups, and closes the
 * activation dialog; any other value shows an invalid-code toast.
 */
package zaldelix.vuga.english.free;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;

class CommanActivationTask extends AsyncTask<Void, String, Integer> {
    final CommanActivity activity;

    CommanActivationTask(CommanActivity activity) {
        this.activity = activity;
    }

    protected Integer checkActivation(Void... params) {
        // Stays -1 when the request, parsing or number conversion throws, so every failure reads
        // as not activated.
        int active = -1;
        JsonRequester requester = new JsonRequester();
        try {
            JSONObject responseObj = requester.request(
                    "https://www.license-server.example/data/clients/sample_client/app/Activecheck.php",
                    this.activity.activationKey, activity.voucherCode, activity.packageName, activity.extraValue).getJSONObject(0);
            active = Integer.parseInt(responseObj.getString("Active"));
        } catch (Exception e) {
            Log.e("TAG", "/*/*Parse error: " + e.getMessage());
        }
        return Integer.valueOf(active);
    }

    protected void handleResult(Integer result) {
        super.onPostExecute(result);
        this.activity.progressDialog.dismiss();
        this.activity.activeStatus = result.intValue();
        if (this.activity.activeStatus == 1) {
            this.activity.preferences.edit().putInt(new StringBuilder(String.valueOf(this.activity.activationKey)).toString(), 1).commit();
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.active_success), 0).show();
            this.activity.activateDialog.dismiss();
        } else {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.invalid_code), 0).show();
        }
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return checkActivation(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.progressDialog = ProgressDialog.show(this.activity, null, "Please wait...");
    }
}
