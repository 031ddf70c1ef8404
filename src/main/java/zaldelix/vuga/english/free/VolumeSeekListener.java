/*
 * Applies the seek bar's volume once the user lifts their finger, then plays a bundled sample so
 * the new level can be heard. Progress divided by 6.66 gives both the stored player volume and the
 * music stream index. Any exception is logged rather than passed on.
 */
package zaldelix.vuga.english.free;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.widget.SeekBar;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final Setting_Activity activity;

    VolumeSeekListener(Setting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        try {
            // For example, progress 100 gives about 15.02 as the stored float, and the cast below
            // gives stream index 15.
            float volume = seekBar.getProgress() / 6.66f;
            Log.i("", "Volume --->  " + volume);
            this.activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (seekBar.getProgress() / 6.66d), 0);
            this.activity.editor.putFloat("Volume", volume);
            this.activity.mediaPlayer.setVolume(volume, volume);
            // Plays a sample clip so the new volume can be heard
            AssetFileDescriptor afd = this.activity.getAssets().openFd("Thank you_0001.mp3");
            // The old player is released and replaced before the sample loads, so playback uses a
            // fresh instance.
            this.activity.mediaPlayer.release();
            this.activity.mediaPlayer = new MediaPlayer();
            try {
                this.activity.mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } finally {
                afd.close();
            }
            this.activity.mediaPlayer.prepare();
            this.activity.mediaPlayer.start();
        } catch (Exception e) {
            Log.e("", "Volume sample error: " + e.getMessage());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }
}
