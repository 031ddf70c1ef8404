/*
 * Commits the settings screen's shared editor whenever any preference changes, so pending puts
 * such as "autoPlay" or "Volume" are written when another change arrives.
 */
package zaldelix.vuga.english.free;

import android.content.SharedPreferences;

class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final Setting_Activity activity;

    PreferenceChangeListener(Setting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        this.activity.editor.commit();
    }
}
