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
  var inSelectionMode: Boolean = false
  lateinit var listView: AnimatedExpandableListView

  var selectedGroup = TYPE_GROUP
  var selectedChild = -1
  var selectedGroupView: View? = null
  var selectedChildView: View? = null
  private val childStates = SparseArray<ExpandState>()

  override fun getGroup(paramInt: Int): MenuParentNode? {
    return if (paramInt in groups.indices)
      groups.get(paramInt) else null
  }


  /**
   * This never returns null. A missing state is created with currentHeight -1, meaning not
   * measured.
   */
  fun getGroupState(paramInt: Int): ExpandState {
    var localExpandState: ExpandState? = childStates.get(paramInt)
    if (localExpandState == null) {
      localExpandState = ExpandState()
      localExpandState.currentHeight = -1
      childStates.put(paramInt, localExpandState)
    }
    return localExpandState
  }

  private fun buildChildView(paramInt1: Int, paramInt2: Int, paramView: View?, paramViewGroup: ViewGroup?): View {
    val view = paramView ?: LayoutInflater.from(context).inflate(R.layout.layout_sidemenu_item, paramViewGroup, false)
    val menuChild = getChild(paramInt1, paramInt2) as MenuChildNode // always returns a MenuChild

    // The sync icon needs both a sync-type child and the access app present.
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
      progressBar.setOnClickListener(MenuClickListener(this, paramInt1, paramInt2, MenuClickListener.TYPE_CHILD))

      val syncIconView = view.findViewById<ImageView>(R.id.syncIcon)!!
      syncIconView.setOnClickListener(MenuClickListener(this, paramInt1, paramInt2, MenuClickListener.TYPE_ACTION))

      syncIconView.visibility = if (!AppUtils.isAccessAppMissing()) View.VISIBLE else View.GONE

      val syncIconEl = view.findViewById<ImageView>(R.id.syncIcon)!!

      val childIconEl = view.findViewById<ImageView>(R.id.childIcon)!!
      childIconEl.setOnClickListener(Dispatcher2(10, childIconEl, syncIconEl))
    }


    val groupSize = groups[paramInt1].children.size

    // Only a group's last child can show the separator. It is hidden when the next group is
    // selected with no child, or when selectedChild equals this index.
    if (paramInt2 >= groupSize - 1) {
      //separator
      val groupSeparator = view.findViewById<View>(R.id.childSeparator)!!
      groupSeparator.visibility = if (
        (selectedGroup == paramInt1 + 1 && selectedChild == -1)
        || selectedChild == paramInt2
      ) View.GONE else View.VISIBLE

    } else {

      val separator = view.findViewById<View>(R.id.childSeparator)!!
      separator.visibility = View.GONE
    }

    if (selectedGroup == paramInt1 && paramInt2 == selectedChild) {
      setHighlighted(view, true)
      selectedChildView = view
    } else {
      setHighlighted(view, false)

    }
    return view
  }

  /**
   * This selects a group. In selection mode it also drops the child selection.
   * notifyDataSetChanged rebinds rows so separators and highlights are recomputed.
   */
  fun setSelectedChild(paramInt: Int, paramView: View?) {
    // deselect current child if present
    if (inSelectionMode) {
      setHighlighted(selectedChildView, false)
      selectedChild = -1
    }
    // deselect current group
    setHighlighted(selectedGroupView, false)

    // set new group
    selectedGroupView = paramView
    selectedGroup = paramInt

    // highlight new group
    setHighlighted(paramView, true)

    // view changed
    notifyDataSetChanged()
  }

  override fun getChild(paramInt1: Int, paramInt2: Int): Any? {
    // Returns null when either index is past the end of the list.
    return if (paramInt1 < groups.size && paramInt2 < getGroup(paramInt1)!!.children.size) {
      getGroup(paramInt1)!!.children[paramInt2] as MenuChildNode
    } else null


  }

  /**
   * Ids are plain positions, which is why hasStableIds returns false.
   */
  override fun getChildId(paramInt1: Int, paramInt2: Int): Long {
    return paramInt2.toLong()
  }

  /**
   * Expanded containers and plain rows use separate view types, so a recycled view of one kind is
   * never handed to the other. The count must stay 2.
   */
  override fun getChildType(paramInt1: Int, paramInt2: Int): Int {
    return if (getGroupState(paramInt1).isExpanded) {
      0
    } else {
      1
    }
  }

  override fun getChildTypeCount(): Int {
    return 2
  }

  /**
   * While a group's state is expanded, the row at state.position is one ChildViewContainer that
   * draws every remaining child and animates its height. Otherwise each child is a normal row.
   */
  override fun getChildView(paramInt1: Int, paramInt2: Int, paramBoolean: Boolean, paramView: View?, paramViewGroup: ViewGroup): View {
    var view = paramView
    val state = getGroupState(paramInt1)
    var container: ChildViewContainer
    if (state.isExpanded) {
      if (paramView == null) {
        val containerView = ChildViewContainer(paramViewGroup.context)
        // The container starts at height 0 so the animation grows it from nothing.
        containerView.layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        view = containerView;
      }
      // Rows before state.position collapse to zero height, so only the container row takes up
      // space.
      if (paramInt2 < state.position) {
        view!!.layoutParams.height = 0
        return view
      }
      val expandableListView = paramViewGroup as ExpandableListView
      container = if (view is ChildViewContainer) {
        view
      } else {
        val y = ChildViewContainer(paramViewGroup.context);
        y.layoutParams = AbsListView.LayoutParams(-1, 0);
        y
      }
      val layoutList = container.children
      layoutList.clear()
      val listViewHeight = expandableListView.height
      val totalSize = groups[paramInt1].children.size

      var totalHeight = 0

      for (i in state.position until totalSize) {
        val tagView = buildChildView(paramInt1, i, null, expandableListView) // always returns a view
        // The width is exact and the height unspecified, so measuredHeight is the row's natural
        // height.
        tagView.measure(
          View.MeasureSpec.makeMeasureSpec(expandableListView.width, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        totalHeight += tagView.measuredHeight

        // Building stops at the first child that reaches the list height, and the rest are
        // estimated. With position 0, ten 40px children and a 300px list, children 0-7 are built
        // (320px) and the last two add 2*(320/8), giving 400.
        if (totalHeight < listViewHeight) {
          tagView.layout(0, 0, container.width, container.height)
          layoutList.add(tagView)
          continue
        }


        tagView.layout(0, 0, container.width, container.height)
        layoutList.add(tagView)
        // estimate the height of the children not laid out from the average height so far
        totalHeight += ((totalSize - i - 1) * (totalHeight / (i + 1)))
        break
      }
      // tag 1: expand animation started, tag 2: collapse animation started
      val tag = (container.getTag() as Int?) ?: 0

      // getChildView runs on every layout pass, so the tag keeps an animation that is already
      // running from starting again.
      if (state.isAnimating && tag != 1) {
        val heightAnim = HeightAnimation(container, 0, totalHeight, state)
        heightAnim.duration = listView.animationDuration.toLong()
        heightAnim.setAnimationListener(ItemAnimEndListener(this, paramInt1, container))
        container.startAnimation(heightAnim)
        container.setTag(1)
        return container
      } else if (!state.isAnimating && tag != 2) {
        // -1 means the height is not yet known, so the collapse starts from the measured total.
        if (state.currentHeight == -1) {
          state.currentHeight = totalHeight
        }

        val heightAnim = HeightAnimation(container, state.currentHeight, 0, state)
        heightAnim.duration = listView.animationDuration.toLong()
        heightAnim.setAnimationListener(GroupCollapseListener(this, paramInt1, expandableListView, state, container))
        container.startAnimation(heightAnim)
        container.setTag(2)
        return container
      } else {
        return container
      }
    } else {
      return buildChildView(paramInt1, paramInt2, paramView, paramViewGroup)
    }
  }


  override fun getChildrenCount(paramInt: Int): Int {
    val groupState = getGroupState(paramInt)
    // When expanded, the rows are those up to position plus the single container at position.
    return if (groupState.isExpanded) groupState.position + 1 else groups[paramInt].children.size
  }

  override fun getGroupCount(): Int {
    return groups.size
  }

  override fun getGroupId(paramInt: Int): Long {
    return paramInt.toLong()
  }

  override fun getGroupView(paramInt: Int, paramBoolean: Boolean, paramView: View?, paramViewGroup: ViewGroup): View {
    val view = paramView ?: LayoutInflater.from(context).inflate(R.layout.layout_sidemenu_group, null)
    val actionIcon = view.findViewById<ImageView>(R.id.actionIcon)!!

    // A childless group hides its divider when it, or the group after it with no child selected,
    // is the selection.
    if (inSelectionMode && groups[paramInt].children.isEmpty()) {
      if (paramInt == selectedGroup || (paramInt + 1 == selectedGroup && selectedChild == -1)) {
        setActionVisibility(view, View.GONE, View.GONE)
      } else {
        setActionVisibility(view, View.VISIBLE, View.GONE)
      }

    } else if (inSelectionMode) {
      setActionVisibility(view, View.GONE, View.GONE)
    } else {
      setActionVisibility(view, View.GONE, View.VISIBLE)
    }
    // In selection mode with a child chosen, the group itself stays unhighlighted. Otherwise its
    // view is kept so the next selection can clear it.
    if (paramInt == selectedGroup) {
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

    val group = getGroup(paramInt);
    actionIcon.setImageDrawable(group!!.icon)
    val nextTxt = view.findViewById<TextView>(R.id.childName)!!
    nextTxt.text = group.name
    return view
  }

  override fun hasStableIds(): Boolean {
    return false
  }

  override fun isChildSelectable(paramInt1: Int, paramInt2: Int): Boolean {
    return true
  }



  companion object {
    const val TYPE_GROUP = 0

    @JvmStatic
    fun setActionVisibility(paramView: View, paramInt1: Int, paramInt2: Int) {
      paramView.findViewById<View>(R.id.divider)!!.visibility = paramInt1
      paramView.findViewById<View>(R.id.indicator)!!.visibility = paramInt2
    }

    @JvmStatic
    fun setHighlighted(paramView: View?, paramBoolean: Boolean) {
      if (paramView != null) {
        paramView.setBackgroundColor(paramView.context.getColor(if (paramBoolean) R.color.side_menu_bg else R.color.side_menu_child))
        paramView.isSelected = paramBoolean
        paramView.invalidate()
      }
    }
  }

}
