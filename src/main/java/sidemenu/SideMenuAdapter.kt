/*
 * Feeds the side menu's expandable list, with groups as group rows and their children as item
 * rows. Selection lives in selectedGroup and selectedChild and shows as background colour and
 * separator or divider visibility. Each group has an ExpandState, created on first use, that
 * decides how its children are served. While that state is expanded the group reports position + 1
 * rows, and the last is a container that measures the remaining children and animates its height.
 * Otherwise each child gets its own row from buildChildView.
 */
package sidemenu

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.elrano.mobilecho.R
import app.common.AppUtils
import app.menu.MenuChildNode
import app.menu.MenuParentNode
import app.node.NodeEventHandler
import com.elrano.mobilecho.app.adapter.sidemenu.AnimatedExpandableListView
import com.elrano.mobilecho.app.view.CircleProgressBar
import unnamed.ClickDispatcher2 as Dispatcher2

class SideMenuAdapter(
  val context: FragmentActivity,
  val clickListener: NodeEventHandler
) : BaseExpandableListAdapter() {
  val groups = ArrayList<MenuParentNode>()
  /**
   * When true, group rows show the divider instead of the indicator, and a selected child takes
   * the highlight from its group.
   */
  var inSelectionMode: Boolean = false
  /**
   * Must be assigned before a child of an expanded group is built, because its animation duration
   * is read there.
   */
  lateinit var listView: AnimatedExpandableListView

  /**
   * Starts at TYPE_GROUP, which is 0, so the first group is selected until another is chosen.
   */
  var selectedGroup = TYPE_GROUP
  var selectedChild = -1
  var selectedGroupView: View? = null
  var selectedChildView: View? = null
  /**
   * Keyed by group position; entries are only added here, never removed.
   */
  private val childStates = SparseArray<ExpandState>()

  override fun getGroup(groupPosition: Int): MenuParentNode? {
    return if (groupPosition in groups.indices)
      groups.get(groupPosition) else null
  }


  /**
   * currentHeight -1 is read by getChildView as height not yet known and is replaced with the
   * measured total before a collapse.
   */
  fun getGroupState(groupPosition: Int): ExpandState {
    var state: ExpandState? = childStates.get(groupPosition)
    if (state == null) {
      state = ExpandState()
      state.currentHeight = -1
      childStates.put(groupPosition, state)
    }
    return state
  }

  /**
   * Reuses convertView when given; only sync-type items get click handlers and can show the sync
   * icon and status text, and everything else optional stays hidden.
   */
  private fun buildChildView(groupPosition: Int, childPosition: Int, convertView: View?, parent: ViewGroup?): View {
    val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.layout_sidemenu_item, parent, false)
    val menuChild = getChild(groupPosition, childPosition) as MenuChildNode // always returns a MenuChild

    // The sync icon needs a sync-type item and the access app to be present; the status text needs
    // only the sync type.
    val syncEnable = (menuChild.isSyncType) && !AppUtils.isAccessAppMissing()

    val childName = view.findViewById<TextView>(R.id.childName)!!
    childName.text = menuChild.name

    // child icon
    val childIcon = view.findViewById<ImageView>(R.id.childIcon)!!
    childIcon.visibility = View.GONE

    // sync icon
    val syncIcon = view.findViewById<View>(R.id.syncIcon)!!
    syncIcon.visibility = if (syncEnable) View.VISIBLE else View.GONE

    val actionIcon = view.findViewById<ImageView>(R.id.actionIcon)!!
    actionIcon.setImageResource(menuChild.iconResId)
    // update syncText
    val syncText = view.findViewById<TextView>(R.id.syncText)!!
    syncText.text = menuChild.syncStatus
   syncText.visibility = if (menuChild.isSyncType) View.VISIBLE else View.GONE

   // progressBar
    val progressBar = view.findViewById<CircleProgressBar>(R.id.progressBar)!!
    progressBar.visibility = View.GONE


    if (menuChild.isSyncType) {
      // Both listeners report the same child; their type only changes the cast in
      // MenuClickListener.
      progressBar.setOnClickListener(MenuClickListener(this, groupPosition, childPosition, MenuClickListener.TYPE_CHILD))

      val syncIconView = view.findViewById<ImageView>(R.id.syncIcon)!!
      syncIconView.setOnClickListener(MenuClickListener(this, groupPosition, childPosition, MenuClickListener.TYPE_ACTION))

      syncIconView.visibility = if (!AppUtils.isAccessAppMissing()) View.VISIBLE else View.GONE

      val syncIconEl = view.findViewById<ImageView>(R.id.syncIcon)!!

      val childIconEl = view.findViewById<ImageView>(R.id.childIcon)!!
      childIconEl.setOnClickListener(Dispatcher2(10, childIconEl, syncIconEl))
    }


    val groupSize = groups[groupPosition].children.size

    // Only a group's last child can show the separator, and it hides it when the next group is
    // selected with no child or when this child position is the selected one.
    if (childPosition >= groupSize - 1) {
      //separator
      val groupSeparator = view.findViewById<View>(R.id.childSeparator)!!
      groupSeparator.visibility = if (
        (selectedGroup == groupPosition + 1 && selectedChild == -1)
        || selectedChild == childPosition
      ) View.GONE else View.VISIBLE

    } else {

      val separator = view.findViewById<View>(R.id.childSeparator)!!
      separator.visibility = View.GONE
    }

    // The view is remembered so setSelectedChild can clear its highlight without a rebind.
    if (selectedGroup == groupPosition && childPosition == selectedChild) {
      setHighlighted(view, true)
      selectedChildView = view
    } else {
      setHighlighted(view, false)

    }
    return view
  }

  /**
   * Selects a group: moves the highlight from the stored group view to groupView and, in selection
   * mode, drops any child selection.
   */
  fun setSelectedChild(groupPosition: Int, groupView: View?) {
    // deselect current child if present
    if (inSelectionMode) {
      setHighlighted(selectedChildView, false)
      selectedChild = -1
    }
    // deselect current group
    setHighlighted(selectedGroupView, false)

    // set new group
    selectedGroupView = groupView
    selectedGroup = groupPosition

    // highlight new group
    setHighlighted(groupView, true)

    // view changed
    notifyDataSetChanged()
  }

  /**
   * Returns null when either index is at or past the end of its list.
   */
  override fun getChild(groupPosition: Int, childPosition: Int): Any? {
    return if (groupPosition < groups.size && childPosition < getGroup(groupPosition)!!.children.size) {
      getGroup(groupPosition)!!.children[childPosition] as MenuChildNode
    } else null


  }

  override fun getChildId(groupPosition: Int, childPosition: Int): Long {
    return childPosition.toLong()
  }

  /**
   * Type 0 is the animation container and type 1 a plain item row; with two types the list only
   * hands back a convertView of the same type, so the two are never reused for each other.
   */
  override fun getChildType(groupPosition: Int, childPosition: Int): Int {
    return if (getGroupState(groupPosition).isExpanded) {
      0
    } else {
      1
    }
  }

  override fun getChildTypeCount(): Int {
    return 2
  }

  override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
    var view = convertView
    val state = getGroupState(groupPosition)
    var container: ChildViewContainer
    if (state.isExpanded) {
      if (convertView == null) {
        val containerView = ChildViewContainer(parent.context)
        containerView.layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        view = containerView;
      }
      // Rows before state.position are zero-height placeholders, so only the container row takes
      // up space.
      if (childPosition < state.position) {
        view!!.layoutParams.height = 0
        return view
      }
      val expandableListView = parent as ExpandableListView
      container = if (view is ChildViewContainer) {
        view
      } else {
        val newContainer = ChildViewContainer(parent.context);
        newContainer.layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        newContainer
      }
      val layoutList = container.children
      layoutList.clear()
      val listViewHeight = expandableListView.height
      val totalSize = groups[groupPosition].children.size

      var totalHeight = 0

      // Width is exact and height unspecified, so measuredHeight is each row's natural height.
      for (i in state.position until totalSize) {
        val tagView = buildChildView(groupPosition, i, null, expandableListView) // always returns a view
        tagView.measure(
          View.MeasureSpec.makeMeasureSpec(expandableListView.width, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        totalHeight += tagView.measuredHeight

        // Children are added while the total stays below the list height; the first child that
        // reaches it is added too and the loop stops.
        if (totalHeight < listViewHeight) {
          tagView.layout(0, 0, container.width, container.height)
          layoutList.add(tagView)
          continue
        }


        // Example with state.position 0, list height 500 and 20 children of 60: children 0 to 7
        // sum to 480, child 8 brings 540, then 11 more at the average 540 / 9 = 60 add 660, for an
        // estimate of 1200.
        tagView.layout(0, 0, container.width, container.height)
        layoutList.add(tagView)
        // estimate the height of the children not laid out from the average height so far
        totalHeight += ((totalSize - i - 1) * (totalHeight / (i + 1)))
        break
      }
      // tag 1: expand animation started, tag 2: collapse animation started
      val tag = (container.getTag() as Int?) ?: 0

      // The tag stops repeated getChildView calls from restarting a running animation: expansion
      // from 0 starts only if not tagged 1, collapse only if not tagged 2.
      if (state.isAnimating && tag != 1) {
        val heightAnim = HeightAnimation(container, 0, totalHeight, state)
        heightAnim.duration = listView.animationDuration.toLong()
        heightAnim.setAnimationListener(ItemAnimEndListener(this, groupPosition, container))
        container.startAnimation(heightAnim)
        container.setTag(1)
        return container
      } else if (!state.isAnimating && tag != 2) {
        if (state.currentHeight == -1) {
          state.currentHeight = totalHeight
        }

        val heightAnim = HeightAnimation(container, state.currentHeight, 0, state)
        heightAnim.duration = listView.animationDuration.toLong()
        heightAnim.setAnimationListener(GroupCollapseListener(this, groupPosition, expandableListView, state, container))
        container.startAnimation(heightAnim)
        container.setTag(2)
        return container
      } else {
        return container
      }
    } else {
      return buildChildView(groupPosition, childPosition, convertView, parent)
    }
  }


  override fun getChildrenCount(groupPosition: Int): Int {
    val groupState = getGroupState(groupPosition)
    // Example: with state.position 2 and 7 children, the group reports 3 rows, two placeholders
    // and the container holding children 2 to 6.
    return if (groupState.isExpanded) groupState.position + 1 else groups[groupPosition].children.size
  }

  override fun getGroupCount(): Int {
    return groups.size
  }

  override fun getGroupId(groupPosition: Int): Long {
    return groupPosition.toLong()
  }

  override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
    val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.layout_sidemenu_group, null)
    val actionIcon = view.findViewById<ImageView>(R.id.actionIcon)!!

    // In selection mode an empty group shows its divider unless it is selected or follows a
    // selected group with no selected child; groups with children hide both, and outside selection
    // mode only the indicator shows.
    if (inSelectionMode && groups[groupPosition].children.isEmpty()) {
      if (groupPosition == selectedGroup || (groupPosition + 1 == selectedGroup && selectedChild == -1)) {
        setActionVisibility(view, View.GONE, View.GONE)
      } else {
        setActionVisibility(view, View.VISIBLE, View.GONE)
      }

    } else if (inSelectionMode) {
      setActionVisibility(view, View.GONE, View.GONE)
    } else {
      setActionVisibility(view, View.GONE, View.VISIBLE)
    }
    if (groupPosition == selectedGroup) {
      // A selected child takes the highlight, so its group row stays plain.
      if (inSelectionMode && selectedChild != -1) {
        setHighlighted(view, false)
      } else {
        setHighlighted(view, true)
        view.setSelected(true)
        selectedGroupView = view

      }
    } else {
      setHighlighted(view, false)
    }

    val group = getGroup(groupPosition);
    actionIcon.setImageDrawable(group!!.icon)
    val nextTxt = view.findViewById<TextView>(R.id.childName)!!
    nextTxt.text = group.name
    return view
  }

  override fun hasStableIds(): Boolean {
    return false
  }

  override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
    return true
  }



  companion object {
    const val TYPE_GROUP = 0

    @JvmStatic
    fun setActionVisibility(view: View, dividerVisibility: Int, indicatorVisibility: Int) {
      view.findViewById<View>(R.id.divider)!!.visibility = dividerVisibility
      view.findViewById<View>(R.id.indicator)!!.visibility = indicatorVisibility
    }

    @JvmStatic
    fun setHighlighted(view: View?, highlighted: Boolean) {
      // A null view is ignored, so a selected view that was never set can be passed.
      if (view != null) {
        view.setBackgroundColor(view.context.getColor(if (highlighted) R.color.side_menu_bg else R.color.side_menu_child))
        view.isSelected = highlighted
        view.invalidate()
      }
    }
  }

}
