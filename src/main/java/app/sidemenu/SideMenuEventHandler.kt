/*
 * Runs one of several side-menu updates on the fragment's expandable list, chosen by the kind
 * passed at construction. Each kind expects its own argument type: a list of parent nodes, a
 * ToggleExpand, a StatusUpdate, a ProgressUpdate, a node id or a ConnectionType, and a wrong type
 * throws ClassCastException. Kinds 0 and 5 change the adapter's groups or selection and then
 * notify it. Kinds 2 and 3 edit the on-screen row for a node directly and skip nodes whose row is
 * not visible. Kind 1 expands or collapses every group and records the direction in the adapter's
 * inSelectionMode flag. Kind 4 re-runs the animated expand call for every group while that flag is
 * set.
 */
package app.sidemenu

import app.ui.UiHelpers
import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import app.nodes.ConnectionType
import app.tree.ProgressUpdate
import app.tree.StatusUpdate
import app.tree.ToggleExpand
import app.util.ListViewUtils
import com.elrano.mobilecho.R
import app.menu.MenuChildNode
import app.menu.MenuParentNode
import sidemenu.SideMenuAdapter as NodeMenuAdapter
import com.elrano.mobilecho.app.view.CircleProgressBar
import com.privenex.util.FileUtils

internal class SideMenuEventHandler(fragment: NodeListFragment, kind: Int) : (Any?) -> Unit {

    val kind = kind
    val fragment: NodeListFragment = fragment

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val updatedEntities = arg as List<MenuParentNode>

                val adapter = fragment.getAdapter()

                // Replaces the contents in place rather than swapping the list, so the adapter
                // keeps the same groups instance; an empty argument leaves the menu with no
                // groups.
                adapter.groups.clear()
                adapter.groups.addAll(updatedEntities)
                adapter.notifyDataSetChanged()

                return Unit
            }
            1 -> {
                val toggleExpand = arg as ToggleExpand

                val expandableListView = fragment.list
                val expandableListAdapter: NodeMenuAdapter =
                    expandableListView.expandableListAdapter as NodeMenuAdapter

                val groupCount = expandableListAdapter.groups.size
                val expandGroups = toggleExpand.expand
                // Groups are counted from 1, so each list call uses groupNum - 1 as the zero-based
                // group position.
                for (groupNum in 1..groupCount) {
                    val force = toggleExpand.forceExpandAction

                    // Without forceExpandAction, an expand is applied only when the adapter is not
                    // already in selection mode, and a collapse only when it is. For example, a
                    // first expand with inSelectionMode false expands all groups and then sets the
                    // flag to true, so a second non-forced expand changes nothing.
                    if (expandGroups && force || expandGroups &&
                        !expandableListAdapter.inSelectionMode
                    ) {
                        if (UiHelpers.isLandscape(
                                expandableListView.context
                            )
                        ) {
                            expandableListView.animateExpandGroup(groupNum - 1, true)
                            continue
                        } else {
                            expandableListView.expandGroup(groupNum - 1)
                            continue
                        }
                    } else if (!expandGroups && force ||
                        !expandGroups && expandableListAdapter.inSelectionMode
                    ) {

                        val groupPosition = groupNum - 1

                        // Flat position -1 means the group header is not in the flattened list;
                        // the visibility checks are then skipped and the group state is recorded
                        // below.
                        val flatPosition = expandableListView.getFlatListPosition(
                            ExpandableListView.getPackedPositionForGroup(groupPosition)
                        )
                        if (flatPosition != -1) {
                            // Turns the header's flat position into an index among the list's
                            // attached child views. For example, a header at flat position 12 with
                            // first visible position 10 is child view 2.
                            val headerChildIndex = flatPosition.minus(
                                expandableListView.firstVisiblePosition
                            )

                            // A header outside the attached views is off screen, so the group is
                            // collapsed directly with no state to keep.
                            if (headerChildIndex >= 0 && headerChildIndex < expandableListView.childCount) {
                                val itemView =
                                    expandableListView.getChildAt(headerChildIndex)
                                val bottom = itemView.bottom

                                // Group header is not fully visible: collapse without animation
                                if (bottom >= expandableListView.bottom) {
                                    expandableListView.collapseGroup(groupPosition)
                                    continue
                                }
                            } else {
                                expandableListView.collapseGroup(groupPosition)
                                continue
                            }
                        }

                        // Finds which group and child sit at the top of the visible list. If the
                        // top row is a header or belongs to another group, the stored position
                        // falls back to 0.
                        val fp = expandableListView.firstVisiblePosition
                        val packedPosition =
                            expandableListView.getExpandableListPosition(
                                fp
                            )
                        var itemPosition = ExpandableListView.getPackedPositionChild(
                            packedPosition
                        )
                        val groupPos = ExpandableListView.getPackedPositionGroup(packedPosition)
                        if (itemPosition == -1 ||
                            groupPos != groupPosition
                        ) {
                            itemPosition = 0
                        }

                        val adapter = (expandableListView.expandableListAdapter) as NodeMenuAdapter
                        val groupState = adapter.getGroupState(groupPosition)
                        groupState.isExpanded = true
                        groupState.position = itemPosition
                        groupState.isAnimating = false

                        // Notify adapter data change
                        val listAdapter = (expandableListView.expandableListAdapter) as NodeMenuAdapter
                        // Rebinds the rows so the adapter draws this group from the state just
                        // stored for it.
                        listAdapter.notifyDataSetChanged()

                        expandableListView.isGroupExpanded(groupPosition)
                    }
                }

                // Stored after the loop, so the flag holds the direction of the last toggle and
                // gates the next non-forced toggle.
                expandableListAdapter.inSelectionMode = expandGroups

                return Unit
            }
            2 -> {
                val statusUpdate = arg as StatusUpdate

                val expandableListView = fragment.list
                // Loaded before the row lookup; if the node's row is not on screen, nothing is
                // shown and the text is unused.
                val errorText = fragment.getString(R.string.common_error_description)

                val view = ListViewUtils.findViewForNode(
                    expandableListView,
                    statusUpdate.nodeId
                )

                if (view != null) {
                    val tvStatus = view.findViewById<TextView>(R.id.tv_status)
                    if (tvStatus != null) {
                        tvStatus.visibility = View.VISIBLE
                        tvStatus.text = errorText
                    }
                }

                return Unit
            }
            3 -> {
                val progressUpdate = arg as ProgressUpdate

                val expandableListView = fragment.list
                val view = ListViewUtils.findViewForNode(
                    expandableListView,
                    progressUpdate.nodeId
                )

                if (view != null) {
                    val progressBar = view.findViewById<CircleProgressBar>(R.id.progress_bar)
                    val downloaded = view.findViewById<ImageView>(R.id.downloaded)
                    val status = view.findViewById<TextView>(R.id.tv_status)
                    // The null-safe calls let row layouts without a progress bar, downloaded icon
                    // or status text still be updated.
                    view.visibility = View.VISIBLE
                    progressBar?.visibility = View.VISIBLE
                    downloaded?.visibility = View.GONE

                    val progress = progressUpdate.progress
                    progressBar?.progress = progress.toFloat()

                    // Bytes done are derived from the percentage. For example, progress 40 with
                    // totalSize 5000 gives 40 * 5000 / 100.0 = 2000, and the status then shows the
                    // size strings for 2000 and 5000.
                    val uploaded: Long = (progress.toLong() * progressUpdate.totalSize / 100.0).toLong()
                    status?.text = view.context.getString(
                        R.string.common_downloading_progress,
                        FileUtils.getSizeString(uploaded),
                        FileUtils.getSizeString(progressUpdate.totalSize)
                    )


                    // At exactly 100 the spinner is hidden and the downloaded icon is shown in its
                    // place.
                    if (progress == 100) {
                        progressBar?.visibility = View.GONE
                        downloaded?.visibility = View.VISIBLE
                    }
                }
                return Unit
            }
            4 -> {
                // Acts only while the adapter is in selection mode and ignores its argument.
                if (fragment.getAdapter().inSelectionMode) {
                    val groupCount = fragment.getAdapter().groups.size
                    for (groupNum in 1..groupCount) {
                        fragment.list.animateExpandGroup(groupNum - 1, false)
                    }
                }
                return Unit
            }
            5 -> {
                var found = false
                var groupIndex = -1
                var childIndex = -1

                val entityId = arg as Long

                val adapter = fragment.getAdapter()

                // Scans groups in order and stops at the first child whose id matches, so if an id
                // appears twice, the earliest group and child win.
                for (i in 0 until adapter.groups.size) {
                    if (found) break

                    val parentNode: MenuParentNode = adapter.groups.get(i) as MenuParentNode
                    val children = parentNode.children
                    for (j in children.indices) {
                        if (found) break

                        val child = children.get(j)
                        if (entityId == (child as MenuChildNode).id) {
                            found = true

                            groupIndex = i
                            childIndex = j
                            break
                        }
                    }
                }

                // When no child matches, the existing selection is left unchanged.
                if (found) {
                    adapter.selectedGroup = groupIndex
                    adapter.selectedChild = childIndex
                    adapter.notifyDataSetChanged()
                }
                return Unit
            }
            else -> {
                val connectionType = arg as ConnectionType

                val adapter = fragment.getAdapter()
                // The group of the type's listing: groups carry their type's id.
                val connectionId = adapter.groups.indexOfFirst { it.id == connectionType.id }
                adapter.setSelectedChild(connectionId, null)
            }
        }

        return Unit
    }
}
