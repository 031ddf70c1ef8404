/*
 * Keeps at most one group open. Each expansion collapses the group recorded in lastExpandedGroup,
 * which starts at -1, a position no group has.
 */
package zaldelix.vuga.english.free;

import android.widget.ExpandableListView;

class CommanGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final CommanHandler owner;
    int lastExpandedGroup;

    CommanGroupExpandListener(CommanHandler handler) {
        this.owner = handler;
        this.lastExpandedGroup = -1;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        if (groupPosition != this.lastExpandedGroup) {
            this.owner.activity.listView.collapseGroup(this.lastExpandedGroup);
        }
        this.lastExpandedGroup = groupPosition;
    }
}
