/*
 * Handles taps on child rows of the side menu's expandable list. When the tapped group has
 * children, it moves the highlight from the previously selected group or child view to the tapped
 * row and stores the selected position in the fragment's adapter. It then passes the child's menu
 * node to the fragment's view model.
 */
package app.sidemenu

import app.ui.UiHelpers
import android.view.View
import android.widget.ExpandableListView
import app.menu.MenuNode
import sidemenu.SideMenuAdapter as NodeMenuAdapter

internal class ChildClickListener(fragment: NodeListFragment) : ExpandableListView.OnChildClickListener {

    val fragment: NodeListFragment = fragment

    override fun onChildClick(
        parent: ExpandableListView,
        view: View,
        groupPosition: Int,
        childPosition: Int,
        id: Long
    ): Boolean {

        // The tap is acted on only when the group reports at least one child; with zero children
        // neither the highlight nor the selection changes.
        if (fragment.getAdapter().getChildrenCount(groupPosition) > 0) {
            val adapter = fragment.getAdapter()

            // Move the highlight to the clicked child
            NodeMenuAdapter.setHighlighted(adapter.selectedGroupView, false)
            NodeMenuAdapter.setHighlighted(adapter.selectedChildView, false)
            adapter.selectedChildView = view
            adapter.selectedGroup = groupPosition
            adapter.selectedChild = childPosition
            NodeMenuAdapter.setHighlighted(view, true)
            // Redraws every row, so rows recycled or rebound later also reflect the stored
            // selected group and child, not only the tapped view.
            adapter.notifyDataSetChanged()

            val menuNode: MenuNode =
                fragment.getAdapter().getChild(groupPosition, childPosition) as MenuNode

            fragment.getViewModel()
                .handleMenuAction(UiHelpers.menuNodeInfo(menuNode))
        }

        // Returning false leaves the tap unconsumed, so the list still runs its own child-click
        // handling after this.
        return false
    }
}
