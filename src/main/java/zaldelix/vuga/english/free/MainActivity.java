/*
 * Home screen with seven categories. A click on a category opens CommanActivity with that
 * category's id and name, unless the category is locked, in which case ActivityHolder shows the
 * activation dialog. The settings button always opens settings, and the search button opens
 * SearchActivity only after activation. Activation is read as an int from the default shared
 * preferences under activationKey.
 */
package zaldelix.vuga.english.free;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class MainActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
    // Name of the preference that a successful activation sets, and the app's key on the licence server
    static final String ACTIVATION_KEY = "vuga_english_activation";
    /**
     * These two arrays run in parallel: list position i gives id i + 1 and the name at i. For
     * example, position 1 gives id 2 and "Imibare".
     */
    static final int[] categoryIds = {1, 2, 3, 4, 5, 6, 7};
    static final String[] categoryNames = {"Indamukanyo", "Imibare", "Ibiribwa", "Ingendo", "Amabara", "Igihe", "Ubuzima"};

    SharedPreferences preferences;
    String activationKey = ACTIVATION_KEY;
    /**
     * This stays empty until the activation dialog is opened and names its source.
     */
    String sourceScreen = "";
    int selectedPosition;
    String voucherCode;
    String packageName;
    String extraValue;
    int activeStatus;
    MainActivationTask activationTask;
    Dialog activateDialog;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        ListView categoryList = findViewById(R.id.list_categories);
        categoryList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, categoryNames));
        categoryList.setOnItemClickListener(this);
        findViewById(R.id.btn_search).setOnClickListener(this);
        findViewById(R.id.btn_settings).setOnClickListener(this);
    }

    boolean isActivated() {
        // Any non-zero stored value counts as activated, and a missing value reads as 0.
        return this.preferences.getInt(this.activationKey, 0) != 0;
    }

    boolean isOnline() {
        NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The first five categories open freely; later ones ask for activation until it has succeeded
        if (position < 5 || isActivated()) {
            Intent intent = new Intent(this, CommanActivity.class);
            intent.putExtra("Category_Id", categoryIds[position]);
            intent.putExtra("Category_name", categoryNames[position]);
            startActivity(intent);
        } else {
            new ActivityHolder(this).showActivateDialog("main_activity", position);
        }
    }

    @Override
    public void onClick(View v) {
        // Settings is checked first, so it opens whether or not the app is activated. Any other
        // view wired here is handled as the search button.
        if (v.getId() == R.id.btn_settings) {
            startActivity(Setting_Activity.createIntent(this));
        } else if (isActivated()) {
            startActivity(new Intent(this, SearchActivity.class));
        } else {
            // The current selectedPosition is passed on unchanged, so the last category chosen
            // stays recorded.
            new ActivityHolder(this).showActivateDialog("search_activity", this.selectedPosition);
        }
    }
}
