/*
 * Checks a voucher for the main screen. onPreExecute shows a progress dialog. doInBackground sends
 * the activation key, voucher, package name and extra value held on MainActivity, then reads the
 * "Active" field of the first response object. On 1, onPostExecute stores 1 under the
 * activation-key preference, opens the screen the user was headed for and closes the activation
 * dialog. On 0 it shows an invalid-code toast, and any other value is shown as an error number.
 */
package zaldelix.vuga.english.free;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;

class MainActivationTask extends AsyncTask<Void, String, Integer> {
    final MainActivity activity;

    MainActivationTask(MainActivity activity) {
        this.activity = activity;
    }

    protected Integer checkActivation(Void... params) {
        // Any thrown request, parsing or conversion error leaves -1, which reaches the last branch
        // and shows "Error : -1".
        int active = -1;
        JsonRequester requester = new JsonRequester();
        try {
            JSONObject responseObj = requester.request(
                    "https://www.license-server.example/data/clients/sample_client/app/Activecheck.php",
                    this.activity.activationKey, this.activity.voucherCode, this.activity.packageName, this.activity.extraValue).getJSONObject(0);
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
            // The value "search_activity" opens the search screen; anything else opens the
            // category chosen earlier.
            if (this.activity.sourceScreen.equals("search_activity")) {
                this.activity.startActivity(new Intent(this.activity, SearchActivity.class));
            } else {
                Intent intent = new Intent(this.activity, CommanActivity.class);
                // selectedPosition indexes the static categoryIds and categoryNames arrays, so it
                // must hold a valid position before the task finishes.
                intent.putExtra("Category_Id", MainActivity.categoryIds[this.activity.selectedPosition]);
                intent.putExtra("Category_name", MainActivity.categoryNames[this.activity.selectedPosition]);
                this.activity.startActivity(intent);
            }
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.active_success), 0).show();
            this.activity.activateDialog.dismiss();
        } else if (this.activity.activeStatus == 0) {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.invalid_code), 0).show();
        } else {
            Toast.makeText(this.activity, "Error : " + this.activity.activeStatus, 0).show();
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
