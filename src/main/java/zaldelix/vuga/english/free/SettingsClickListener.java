/*
 * Starts the intent built by Setting_Activity.createIntent, with the settings activity as context,
 * whenever the bound view is clicked.
 */
package zaldelix.vuga.english.free;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {
    final Setting_Activity activity;

    SettingsClickListener(Setting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(Setting_Activity.createIntent(this.activity));
    }
}
