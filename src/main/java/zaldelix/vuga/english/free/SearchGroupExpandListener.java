/*
 * Keeps at most one search result group open. Each expansion collapses the group recorded in
 * lastExpandedGroup, which starts at -1, a position no group has.
 */
package zaldelix.vuga.english.free;

import android.widget.ExpandableListView;

class SearchGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final SearchActivity activity;
    int lastExpandedGroup;

    SearchGroupExpandListener(SearchActivity activity) {
        this.activity = activity;
        this.lastExpandedGroup = -1;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        if (groupPosition != this.lastExpandedGroup) {
            this.activity.listView.collapseGroup(this.lastExpandedGroup);
        }
        this.lastExpandedGroup = groupPosition;
    }
}
