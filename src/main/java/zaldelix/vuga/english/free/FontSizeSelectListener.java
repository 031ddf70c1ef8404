/*
 * Maps the chosen spinner label to a font-size dimension in pixels. It saves both the spinner
 * position, under "FontPosition", and the size, under "Font_Size". A label that matches no case
 * falls back to the font_size dimension.
 */
package zaldelix.vuga.english.free;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class FontSizeSelectListener implements AdapterView.OnItemSelectedListener {
    final Setting_Activity activity;

    FontSizeSelectListener(Setting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        float size;
        // The switch reads the selected item's text rather than the position argument, so
        // relabelling the spinner entries needs matching case strings here.
        switch (this.activity.fontSpinner.getSelectedItem().toString()) {
            case "Binini":
                size = this.activity.getResources().getDimensionPixelSize(R.dimen.fontsize_larage);
                break;
            case "Bininicyane":
                size = this.activity.getResources().getDimensionPixelSize(R.dimen.fontsize_ex_larage);
                break;
            case "Biringaniye":
                size = this.activity.getResources().getDimensionPixelSize(R.dimen.fontsize_normal);
                break;
            case "Duto":
                size = this.activity.getResources().getDimensionPixelSize(R.dimen.fontsize_small);
                Log.i("Tag", this.activity.fontSpinner.getSelectedItem().toString());
                break;
            default:
                size = this.activity.getResources().getDimensionPixelSize(R.dimen.font_size);
                break;
        }
        // The position goes through a fresh editor and the size through the shared editor; both
        // are committed right away.
        this.activity.preferences.edit().putInt("FontPosition", position).commit();
        this.activity.editor.putFloat("Font_Size", size);
        this.activity.editor.commit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
