/*
 * Lets every group click in the search results through. Returning false means the list expands or
 * collapses the group itself, with no activation check.
 */
package zaldelix.vuga.english.free;

import android.view.View;
import android.widget.ExpandableListView;

class SearchGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final SearchActivity activity;

    SearchGroupClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }
}
