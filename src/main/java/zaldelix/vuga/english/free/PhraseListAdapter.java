/*
 * Feeds an ExpandableListView from lists that the activities build. groupKeys fixes which groups
 * appear and in what order. phraseMap maps each key to its English children. phraseIds and
 * soundFiles run in parallel, index for index. The font size is read once, when the adapter is
 * built. One MediaPlayer is kept and is replaced on each play, which can start either from a row's
 * play button or, when "autoPlay" is set, from the group being expanded.
 */
package zaldelix.vuga.english.free;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;
import java.util.Map;

// A group is a Kinyarwanda phrase (its key is "phrase$Id"), its one child the English
class PhraseListAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
    private final Context context;
    private final List<String> groupKeys;
    private final Map<String, List<String>> phraseMap;
    private final List<String> soundFiles;
    private final List<String> phraseIds;
    private final SharedPreferences preferences;
    /**
     * The size is in pixels. Without a saved "Font_Size", the size is the R.dimen.font_size
     * dimension.
     */
    private final float fontSize;
    /**
     * This field is package-visible so the tests can inspect the player in use.
     */
    MediaPlayer mediaPlayer;

    // The favourite marks and the search flag are taken in the callers' form; the list shows neither
    PhraseListAdapter(Context context, List<String> groupKeys, Map<String, List<String>> phraseMap, List<String> soundFiles,
                      List<String> phraseIds, List<String> favMarks, boolean searchResults) {
        this.context = context;
        this.groupKeys = groupKeys;
        this.phraseMap = phraseMap;
        this.soundFiles = soundFiles;
        this.phraseIds = phraseIds;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.fontSize = this.preferences.getFloat("Font_Size", context.getResources().getDimensionPixelSize(R.dimen.font_size));
    }

    @Override
    public int getGroupCount() {
        return this.groupKeys.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every key in groupKeys has to be present in phraseMap, or this throws
        // NullPointerException.
        return this.phraseMap.get(this.groupKeys.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.groupKeys.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.phraseMap.get(this.groupKeys.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are only positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.row_phrase, parent, false);
        }
        String key = this.groupKeys.get(groupPosition);
        TextView phrase = convertView.findViewById(R.id.tv_phrase);
        // Everything before the last '$' is shown, so "Muraho$1" shows "Muraho". A key without '$'
        // makes substring(0, -1) throw.
        phrase.setText(key.substring(0, key.lastIndexOf('$')));
        phrase.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.fontSize);
        View play = convertView.findViewById(R.id.btn_play);
        // The position is stored as a tag so that the one onClick shared by all rows knows which
        // group was tapped.
        play.setTag(groupPosition);
        play.setOnClickListener(this);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // The cast holds because simple_list_item_1 is a single TextView.
        TextView english = (TextView) convertView;
        english.setText((String) getChild(groupPosition, childPosition));
        english.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.fontSize);
        return convertView;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
        // The preference is read at each expansion, so changing it takes effect without building a
        // new adapter.
        if (this.preferences.getBoolean("autoPlay", false)) {
            playSound(groupPosition);
        }
    }

    @Override
    public void onClick(View v) {
        playSound((Integer) v.getTag());
    }

    // Plays the group's sound at the saved volume; its row is found through the Id after '$'
    void playSound(int groupPosition) {
        String key = this.groupKeys.get(groupPosition);
        // For example, "Murabeho$8" gives "8", whose index in phraseIds picks the sound file. An
        // Id missing from phraseIds gives index -1, and get(-1) throws.
        String sound = this.soundFiles.get(this.phraseIds.indexOf(key.substring(key.lastIndexOf('$') + 1)));
        if (sound.isEmpty()) {
            return;
        }
        try {
            if (this.mediaPlayer != null) {
                // The earlier player is released before a new one is made, so at most one sound
                // plays.
                this.mediaPlayer.release();
            }
            AssetFileDescriptor afd = this.context.getAssets().openFd(sound);
            this.mediaPlayer = new MediaPlayer();
            try {
                this.mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } finally {
                // setDataSource lets the caller close the descriptor as soon as the call returns.
                afd.close();
            }
            // The volume is applied to both channels. It defaults to 1.0 when none is saved.
            float volume = this.preferences.getFloat("Volume", 1.0f);
            this.mediaPlayer.setVolume(volume, volume);
            this.mediaPlayer.prepare();
            this.mediaPlayer.start();
        } catch (IOException e) {
            // If the asset cannot be opened, the field keeps the earlier, already released player.
            Log.e("TAG", "Sound error: " + e.getMessage());
        }
    }
}
