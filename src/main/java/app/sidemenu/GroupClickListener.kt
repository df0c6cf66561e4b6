package app.sidemenu

import android.support.v4.media.session.a_2
import android.view.View
import android.widget.ExpandableListView
import com.elrano.mobilecho.abl.domain.model.MenuNode

internal class GroupClickListener(fragment: NodeListFragment) : ExpandableListView.OnGroupClickListener {

    val fragment: NodeListFragment = fragment

    override fun onGroupClick(parent: ExpandableListView?, view: View, groupPosition: Int, id: Long): Boolean {
        // Selection is updated before the view model hears of the item.
        fragment.adapter.setSelectedChild(groupPosition, view)

        val obj: MenuNode =
            fragment.adapter.getGroup(
                groupPosition
            ) as MenuNode

        fragment.viewModel
            .onItemSelected(a_2.J(obj))

        // true consumes the click, so the list does not expand or collapse the group on tap.
        return true
    }
}
