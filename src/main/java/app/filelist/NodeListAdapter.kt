/*
 * Feeds a RecyclerView from items, followed by blank trailing positions that show the
 * bookmarks_side_menu layout. getItemViewType picks a view type from the position and layoutType.
 * onCreateViewHolder builds the matching view and wraps node views in a NodeViewHolder with the
 * three handlers and the selection sink. onBindViewHolder attaches listeners, restores the check
 * state and calls bindLayoutType. Callers change items, layoutType and expandedItemCount directly,
 * and nothing here notifies the RecyclerView.
 */
package app.filelist

import com.elrano.mobilecho.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.camera.SelectionHandler
import app.node.NodeEventHandler

/**
 * Adapter for node items
 */
class NodeListAdapter(
    private val context: Context,
    private val primaryHandler: NodeEventHandler,
    private val secondaryHandler: NodeEventHandler,
    private val tertiaryHandler: NodeEventHandler,
    private val eventSink: SelectionHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids; any position past the end of items gets BOOKMARKS_VIEW_TYPE.
     */
    private companion object {
        const val BOOKMARKS_VIEW_TYPE = 5
        const val GRID_VIEW_TYPE = 1
        const val LIST_VIEW_TYPE = 2
        const val GRID_BOOKMARK_VIEW_TYPE = 3
        const val UNKNOWN_VIEW_TYPE = -1
    }

    @JvmField val items: ArrayList<Node> = ArrayList()
    @JvmField var layoutType: ViewMode = ViewMode.GRID
    /**
     * With 7 items and a value of 3, GRID gives 10 positions, while LIST gives 8 whatever this
     * value is.
     */
    var expandedItemCount = 1

    override fun getItemCount(): Int {
        var itemSize = items.size
        // Blank positions follow the items (the bookmarks_side_menu row: room for the add button):
        // one in a list, one per column in a grid, so either way one blank row ends the list.
        itemSize += when (layoutType) {
            ViewMode.LIST, ViewMode.DEFAULT -> 1
            ViewMode.GRID, ViewMode.LARGE_GRID -> expandedItemCount
        }

        return itemSize
    }

    override fun getItemViewType(position: Int): Int {

        // bookmarks item is not positioned in the items array,
        // so we need to handle it separately
        if (items.size <= position) {
            return BOOKMARKS_VIEW_TYPE
        }

        return when (layoutType) {
            ViewMode.LIST, ViewMode.DEFAULT -> {
                // A bookmark in LIST or DEFAULT mode throws, so bookmarks can only be shown in a
                // grid mode.
                if (items[position].isBookMark) {
                    throw UnsupportedOperationException("We do not support list view for bookmarks")
                } else {
                    LIST_VIEW_TYPE
                }
            }

            ViewMode.GRID, ViewMode.LARGE_GRID -> {
                if (items[position].isBookMark) {
                    GRID_BOOKMARK_VIEW_TYPE
                } else {
                    GRID_VIEW_TYPE
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The trailing blank uses a plain SimpleViewHolder, which onBindViewHolder skips.
        if (viewType == BOOKMARKS_VIEW_TYPE) {
            val bookmarkSideLayout = LinearItemLayout(context, null)
            val inflater = context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            inflater.inflate(R.layout.bookmarks_side_menu, bookmarkSideLayout)
            return SimpleViewHolder(bookmarkSideLayout)
        }

        val fileView = when (viewType) {
            GRID_VIEW_TYPE -> {
                ProgressNodeView(context)
            }
            LIST_VIEW_TYPE -> {
                DetailedItemView(context)
            }
            GRID_BOOKMARK_VIEW_TYPE -> {
                // Bookmark cells reuse FileItemView with its bookmark tag shown and its progress
                // hidden, so that layout must contain both ids.
                FileItemView(context).apply {
                    findViewById<View>(R.id.bookmark_tag)!!
                        .visibility = View.VISIBLE
                    findViewById<View>(R.id.progressContainer)!!
                        .visibility = View.GONE
                }
            }
            else -> {
                throw RuntimeException("Unknown view type: $viewType")
            }
        }

        // The holder keeps the layoutType in force when it was created, and binding uses that
        // value, so a holder made before a mode change keeps the old mode until it is recreated.
        return NodeViewHolder(
            fileView,
            primaryHandler,
            secondaryHandler,
            tertiaryHandler,
            eventSink,
            layoutType
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skipping non-node holders also keeps items[position] in range, because only positions
        // past the items get a SimpleViewHolder.
        if (holder !is NodeViewHolder) {
            return
        }
        val node = items[position]
        val fileView = holder.fileView

        fileView.node = node

        fileView.setOnClickListener(ItemClickListener(node, holder))
        fileView.setOnLongClickListener(ItemLongClickListener(node, holder))

        holder.singleEditButton?.setOnClickListener(ItemClickListener(holder, node))

        // Setting isChecked fires whatever listener is attached, so a holder recycled from another
        // node first gets a SettingCheckListener; the TargetCheckListener for this node is
        // attached only after the state is restored, so the restore does not fire it.
        val checkListener = SettingCheckListener(0)
        holder.checkBox.setOnCheckedChangeListener(checkListener)
        val editData = fileView.node.editData
        val checkBox = fileView.checkBox
        checkBox.visibility = if (editData.checkedSingle) View.VISIBLE else View.GONE
        checkBox.isChecked = editData.checkedList
        fileView.setCheckedView(editData.checkedList)
        holder.checkBox.setOnCheckedChangeListener(TargetCheckListener(0, holder, node))

        fileView.bindLayoutType(holder.layoutType)
    }
}
