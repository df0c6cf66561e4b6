/*
 * Handles taps on side-menu group headers: it records the tapped group as the adapter's selection,
 * then passes that group's menu node to the fragment's view model.
 */
package app.sidemenu

import app.ui.UiHelpers
import android.view.View
import android.widget.ExpandableListView
import app.menu.MenuNode

internal class GroupClickListener(fragment: NodeListFragment) : ExpandableListView.OnGroupClickListener {

    val fragment: NodeListFragment = fragment

    override fun onGroupClick(parent: ExpandableListView?, view: View, groupPosition: Int, id: Long): Boolean {
        fragment.getAdapter().setSelectedChild(groupPosition, view)

        val menuNode: MenuNode =
            fragment.getAdapter().getGroup(
                groupPosition
            ) as MenuNode

        fragment.getViewModel()
            .handleMenuAction(UiHelpers.menuNodeInfo(menuNode))

        // Returning true consumes the tap, so the list does not expand or collapse the group on
        // its own.
        return true
    }
}
