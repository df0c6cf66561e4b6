package app.util;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import app.menu.MenuChildNode;

/** Lookups of the rows an expandable list shows on screen. */
public final class ListViewUtils {
    private ListViewUtils() {
    }

    /** The row now on screen that shows the child node with this id, or null when none does. */
    public static View findViewForNode(ExpandableListView listView, long nodeId) {
        ExpandableListAdapter adapter = listView.getExpandableListAdapter();
        if (adapter == null) {
            return null;
        }
        int first = listView.getFirstVisiblePosition();
        for (int i = 0; i < listView.getChildCount(); i++) {
            long packed = listView.getExpandableListPosition(first + i);
            if (ExpandableListView.getPackedPositionType(packed) != ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                continue;
            }
            Object child = adapter.getChild(ExpandableListView.getPackedPositionGroup(packed), ExpandableListView.getPackedPositionChild(packed));
            if (child instanceof MenuChildNode && ((MenuChildNode) child).id == nodeId) {
                return listView.getChildAt(i);
            }
        }
        return null;
    }
}
