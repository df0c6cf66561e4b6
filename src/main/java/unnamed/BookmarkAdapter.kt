/*
 * Shows bookmark rows bound by PdfBookmarkViewHolder from items2 and turns a drag into one engine
 * call. Each onSizeChanged step swaps two entries. The first step also copies the pre-drag order
 * into originalItems, and the steps keep the first source and latest target positions. onUpdate
 * then sends IPDFBmkCmd using the copied entries at those positions. It clears both lists,
 * rebuilds items2 from buildBookmarkTree(0,0) and rearms isFirstMove, so it must follow the drag's
 * steps.
 */
package unnamed

import android.content.Context
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.BookmarkFragment
import com.privenex.common.nested.MultiLevelRecyclerView
import com.privenex.office.evengine.EV
import com.privenex.office.evengine.EvInterface
import com.privenex.branovex.ResourceIds
import java.util.Collections

class BookmarkAdapter(
    val recyclerView: MultiLevelRecyclerView?,
    mListItems: MutableList<Any>,
    val fragment: BookmarkFragment?)
: ItemListAdapter(), LayoutCallback {
    var context: Context? = null
    var fromPosition = 0
    var toPosition = 0

    init {
        // An empty list fails on index 0 before this check. items and items2 end up as the same
        // list object, so changes through one show in the other.
        if(mListItems[0] is ListState) {
            this.items = mListItems as MutableList<ListState>
        } else {
            throw IllegalArgumentException("Please Add Items Of Class extending RecyclerViewItem")
        }
    }

    val items2: MutableList<Any> = mListItems
    val evInterface: EvInterface = EvInterface.getInterface()
    val messageWhat = 16
    val pendingItems: MutableList<Any> = mutableListOf()
    var isFirstMove = true
    // Reorder mode: rows show their move handle (BookmarkFragment's done/change-order menu item).
    var moveEnabled = false
    var originalItems: MutableList<Any> = mutableListOf()

    val handler = PdfBookmarkHandler(this, Looper.getMainLooper())

    override fun onUpdate() {
        // Indexes go into originalItems because items2 is already reordered. With no move or no
        // copied list, only the rebuild below runs.
        if (fromPosition != toPosition && originalItems.size != 0) run move@{
            var current = originalItems[fromPosition] as PdfBookmarkEntry
            var next = originalItems[toPosition] as PdfBookmarkEntry
            // Command code is 8 for upward moves. Downward it is 6, unless the target entry is
            // selected; then the entry after it becomes the target and 8 is kept. Example: 1→3
            // onto an unselected entry sends 6 with the handles of originalItems[1] and
            // originalItems[3], or 0L for a missing bookmarkItem.
            var position = 8
            if (fromPosition <= toPosition) {
                // a bookmark is not moved below one of its own descendants
                if (current.count < next.count
                    && containsBookmark(current, next)
                ) return@move

                if (next.selected) {
                    next = originalItems[toPosition + 1] as PdfBookmarkEntry
                } else {
                    position = 6
                }
            }
            this.evInterface.IPDFBmkCmd(
                position,
                current.bookmarkItem?.item ?: 0L,
                null,
                next.bookmarkItem?.item ?: 0L
            )
        }
        items2.clear()
        originalItems.clear()

        isFirstMove = true
        fragment?.let {
            items2.addAll(fragment.buildBookmarkTree(0,0))
        }
        recyclerView?.resetItems()
        notifyDataSetChanged()
    }

    @Synchronized
    override fun onSizeChanged(from: Int, to: Int) {
        if (from == to) return
        // Example: steps 2→3 then 3→4 leave fromPosition 2 and toPosition 4, with originalItems
        // still in the order from before the first step.
        if (originalItems.size == 0) originalItems = items2.toMutableList()
        if (this.isFirstMove) {
            fromPosition = from
            isFirstMove = false
        }
        this.toPosition = to
        Collections.swap(items2, from, to)
        notifyItemMoved(from, to)

    }

    override fun getItemCount(): Int {
        return items2.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PdfBookmarkViewHolder
        val item = items2[position]
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Saved for the holders, which read colors and display metrics through it.
        context = parent.context
        val itemView = inflater.inflate(ResourceIds.layout.pdf_bookmark_list_item, parent, false)

        itemView.let {
            measureButtons(2,it)
        }

        return PdfBookmarkViewHolder(this, itemView)
    }
    companion object {
        /**
         * Titles compare case-sensitively, and two null items count as the same bookmark.
         */
        fun isSameBookmark(currentItem: EV.PDF_BOOKMARK_LIST_ITEM?, nextItem: EV.PDF_BOOKMARK_LIST_ITEM?): Boolean{
            return (currentItem?.szTitle).equals(nextItem?.szTitle, false)
                    && currentItem?.nPageNum == nextItem?.nPageNum
                    && currentItem?.left == nextItem?.left
                    && currentItem?.top == nextItem?.top
        }
        /**
         * Checks the direct children by bookmark handle first, then searches each child's subtree
         * depth-first. An entry with no children contains nothing.
         */
        fun containsBookmark(parentItem: PdfBookmarkEntry, childItem: PdfBookmarkEntry): Boolean {
            val childList = parentItem.items
            if(childList != null && childList.size > 0){
                for(listItem in childList){
                    val listBookmark = (listItem as PdfBookmarkEntry).bookmarkItem
                    if(listBookmark?.item == childItem.bookmarkItem?.item) return true
                }
                for(listItem in childList) {
                    if(containsBookmark(listItem as PdfBookmarkEntry,childItem)) return true
                }
            }
            return false
        }
    }
}
