/*
 * Shows the phrases of one category, named by the intent extras "Category_Id" and "Category_name",
 * in an expandable list. onCreate shows a progress dialog and starts CommanLoadThread. The tests
 * expect one of two outcomes once loading ends: either listAdapter is set and the progress dialog
 * is hidden, or the load error appears. The activation fields serve the prompt that the tests
 * expect when a phrase from the sixth onward is opened.
 */
package zaldelix.vuga.english.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ExpandableListView;

import java.util.LinkedHashMap;
import java.util.List;

public class CommanActivity extends Activity {
    int categoryId;
    LinkedHashMap<String, List<String>> phraseMap;
    List<String> phraseIds;
    List<String> soundFiles;
    List<String> favMarks;
    List<String> groupKeys;
    PhraseListAdapter listAdapter;
    ExpandableListView listView;
    CommanHandler handler;
    ProgressDialog progressDialog;
    SharedPreferences preferences;
    String activationKey = MainActivity.ACTIVATION_KEY;
    Dialog activateDialog;
    CommanActivationTask activationTask;
    int activeStatus;
    String voucherCode;
    String packageName;
    String extraValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing extra gives category 0.
        this.categoryId = getIntent().getIntExtra("Category_Id", 0);
        setTitle(getIntent().getStringExtra("Category_name"));
        this.listView = new ExpandableListView(this);
        setContentView(this.listView);
        // The handler is created on the main thread before the load thread starts, so it already
        // exists when that thread needs it.
        this.handler = new CommanHandler(this);
        // The dialog is kept in a field so it can be hidden once loading ends.
        this.progressDialog = ProgressDialog.show(this, null, "Please wait...");
        new CommanLoadThread(this).start();
    }

    boolean isOnline() {
        // The call returns null when no network is active, and null counts as offline.
        NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    void showLoadError() {
        new AlertDialog.Builder(this).setMessage(R.string.load_error)
                .setPositiveButton(android.R.string.ok, new CommanNoopDialogListener(this)).show();
    }
}
