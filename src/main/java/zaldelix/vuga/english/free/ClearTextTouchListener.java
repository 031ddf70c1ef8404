/*
 * Empties the search field on every touch event, including moves and releases, and returns false
 * so the view still handles the touch as usual.
 */
package zaldelix.vuga.english.free;

import android.view.MotionEvent;
import android.view.View;

class ClearTextTouchListener implements View.OnTouchListener {
    final SearchActivity activity;

    ClearTextTouchListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.activity.searchInput.setText("");
        return false;
    }
}
