/*
 * Puts the checkbox state under "autoPlay" on the settings screen's shared editor without
 * committing, so the value is written only when that editor is later committed.
 */
package zaldelix.vuga.english.free;

import android.widget.CompoundButton;

class AutoPlayCheckListener implements CompoundButton.OnCheckedChangeListener {
    final Setting_Activity activity;

    AutoPlayCheckListener(Setting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.editor.putBoolean("autoPlay", true);
        } else {
            this.activity.editor.putBoolean("autoPlay", false);
        }
    }
}
