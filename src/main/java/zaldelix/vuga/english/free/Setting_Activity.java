/*
 * Settings screen for font size, auto-play and music volume. Its controls get listener objects
 * that hold this activity. One preferences editor is created in onCreate and committed in onPause.
 * A preference change listener is registered in onCreate and removed, along with the MediaPlayer,
 * in onDestroy.
 */
package zaldelix.vuga.english.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;

public class Setting_Activity extends Activity {
    SharedPreferences preferences;
    /**
     * Pending edits in this single editor are written when onPause commits it.
     */
    SharedPreferences.Editor editor;
    Spinner fontSpinner;
    AudioManager audioManager;
    MediaPlayer mediaPlayer;
    // Held here: the preferences keep their listeners only weakly
    private PreferenceChangeListener preferenceListener;

    /**
     * MainActivity uses this to open the screen.
     */
    static Intent createIntent(Context context) {
        return new Intent(context, Setting_Activity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        this.editor = this.preferences.edit();
        this.audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        this.mediaPlayer = new MediaPlayer();

        this.fontSpinner = findViewById(R.id.spinner_font);
        ArrayAdapter<CharSequence> sizes = ArrayAdapter.createFromResource(this, R.array.font_sizes, android.R.layout.simple_spinner_item);
        sizes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.fontSpinner.setAdapter(sizes);
        // Biringaniye, the second size, matches R.dimen.font_size, the size used while none is saved
        this.fontSpinner.setSelection(this.preferences.getInt("FontPosition", 1));
        this.fontSpinner.setOnItemSelectedListener(new FontSizeSelectListener(this));

        CheckBox autoPlay = findViewById(R.id.chk_autoplay);
        autoPlay.setChecked(this.preferences.getBoolean("autoPlay", false));
        autoPlay.setOnCheckedChangeListener(new AutoPlayCheckListener(this));

        // VolumeSeekListener sets the music stream to progress / 6.66
        SeekBar volume = findViewById(R.id.seek_volume);
        // For example, a stream volume of 3 gives ceil(19.98), which is a progress of 20.
        volume.setProgress((int) Math.ceil(this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 6.66d));
        volume.setOnSeekBarChangeListener(new VolumeSeekListener(this));

        findViewById(R.id.btn_share).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.btn_settings).setOnClickListener(new SettingsClickListener(this));
        this.preferenceListener = new PreferenceChangeListener(this);
        this.preferences.registerOnSharedPreferenceChangeListener(this.preferenceListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // commit writes synchronously on the main thread before the screen leaves.
        this.editor.commit();
    }

    @Override
    protected void onDestroy() {
        // The listener removed must be the same object that was registered, which is why it is
        // kept in a field.
        this.preferences.unregisterOnSharedPreferenceChangeListener(this.preferenceListener);
        this.mediaPlayer.release();
        super.onDestroy();
    }
}
