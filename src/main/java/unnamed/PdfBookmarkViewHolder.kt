/*
 * Binds one bookmark row for BookmarkAdapter and handles the row's click and swipe-button actions,
 * reading and changing the adapter's items2 by position. A row click opens a rename dialog for the
 * entry. The action behind setLeftIconRes sends engine command 5 for the entry and removes it from
 * the list. setRightIconRes posts a delayed message to the adapter's handler. bind draws the
 * title, move handle and expand/collapse icon, plus an indent taken from the adapter's view type
 * for that position.
 */
package unnamed

import android.os.Message
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import app.bookmark.BookmarkRenameListener
import app.bookmark.DialogClickListener
import app.bookmark.DismissListener
import app.bookmark.TitleTextWatcher
import app.dialog2.FolderNameDialogBuilder
import com.privenex.office.evengine.EV
import com.privenex.branovex.ResourceIds
import com.privenex.branovex.common.ClearEditText
import com.privenex.ribbon.control.dropdown.DropdownClickListener

class PdfBookmarkViewHolder(
    val bookmarkAdapter: BookmarkAdapter,
    itemView: View
): ButtonListViewHolder(ResourceIds.id.bookmark_main,itemView) {

    /**
     * Each lookup throws right away if the row layout lacks the view.
     */
    val titleText: TextView = itemView.findViewById<TextView>(ResourceIds.id.pdf_bookmark_title)!!
    val moveButton: ImageButton = itemView.findViewById<ImageButton>(ResourceIds.id.pdf_bookmark_move)!!
    val expandButton: ImageButton = itemView.findViewById<ImageButton>(ResourceIds.id.pdf_bookmark_expand_button)!!
    val expandLayout: LinearLayout = itemView.findViewById<LinearLayout>(ResourceIds.id.pdf_bookmark_expand_linear_layout)!!

    override fun getLeftIconRes(): Int {
        return ResourceIds.drawable.p7_ico_edit_text
    }
    override fun getRightIconRes(): Int {
        return 0
    }
    override fun getLeftBackgroundColor(): Int {
        return bookmarkAdapter.context?.getColor(ResourceIds.color.swipe_left_button_bg) ?: 0
    }
    override fun getRightBackgroundColor(): Int {
        return bookmarkAdapter.context?.getColor(ResourceIds.color.swipe_right_button_bg) ?: 0
    }
    override fun onItemClick(position: Int) {
        val fragment = bookmarkAdapter.fragment
        fragment?.let { it2 ->
            val entry = bookmarkAdapter.items2[position] as PdfBookmarkEntry
            // The position indexes items2 directly, so it must match the row's current place in
            // the list.
            val currentBookmark = entry.bookmarkItem
            // resetVisibleItem runs only when the fragment has both a bookmarkController and a
            // bookmarkRecyclerView.
            it2.bookmarkController?.let {
                it2.bookmarkRecyclerView?.let { it3 -> it.resetVisibleItem(it3) }
            }
            val view = View.inflate(it2.activity, ResourceIds.layout.dialog_pdf_bookmark_rename, null)
            val editText = view.findViewById<ClearEditText>(ResourceIds.id.edit_text)!!
            // The field starts with the current title, or with empty text when the entry has no
            // bookmarkItem.
            editText.setText(currentBookmark?.szTitle)
            editText.requestFocus()

            val titleTextWatcher = TitleTextWatcher(editText, fragment)
            editText.addTextChangedListener(titleTextWatcher)
            val dialogBuilder = FolderNameDialogBuilder(it2.activity, ResourceIds.style.PolarisAlertDialogTheme_Pdf)

            dialogBuilder.let {
                it.setTitle(fragment.resources.getString(ResourceIds.string.dm_rename))
                it.setView(view)
                // The rename listener gets the original bookmark and its position. The negative
                // listener gets code 0 with the same edit field.
                it.setPositiveButton(fragment
                    .resources.getString(ResourceIds.string.ribbon_control_positive_button),
                    BookmarkRenameListener(
                        fragment,
                        editText,
                        currentBookmark,
                        position
                    )
                )

                it.setNegativeButton(fragment
                    .resources.getString(ResourceIds.string.ribbon_control_negative_button),
                    DialogClickListener(
                        0,
                        fragment,
                        editText
                    )
                )

                it.setOnDismissListener(
                    DismissListener(
                        editText,
                        titleTextWatcher
                    )
                )
                it.setCancelable(false)
                fragment.renameDialog = it.create()
                fragment.renameDialog?.let { dialog ->  dialog.show() }
            }
        }
    }

    override fun isLeftHidden(): Boolean {
        return false
    }

    override fun setLeftIconRes(position: Int) {
        val fragment = bookmarkAdapter.fragment
        val list = bookmarkAdapter.items2
        fragment?.let { it ->
            val currentBookmark = (list[position] as PdfBookmarkEntry).bookmarkItem
            it.bookmarkRecyclerView?.let { it2 ->
                it.bookmarkController?.resetVisibleItem(it2)
            }
            // An entry without a bookmarkItem sends handle 0L. The engine call is made only when
            // the adapter has a fragment, but the row is removed from items2 either way.
            val rv = currentBookmark?.item ?: 0L
            it.evInterface.IPDFBmkCmd(5, rv, null, 0L)
        }
        // Removing by index and then notifying the same index keeps the adapter's rows in step
        // with items2. Later rows shift up by one position.
        list.removeAt(position)
        bookmarkAdapter.notifyItemRemoved(position)
        fragment?.let { fragment ->
            val size = list.size
            // Only an emptied list shows the no-bookmark text view and passes size 0 to
            // updateDoneButtonVisibility.
            if(size == 0) {
                fragment.noTextView?.let { it.visibility = View.VISIBLE }
                fragment.updateDoneButtonVisibility(size)
            }
        }
    }

    override fun setRightIconRes(position: Int) {
        val message = Message()
        message.what = bookmarkAdapter.messageWhat
        // The position is captured when the button is pressed and delivered as arg1, with what 16,
        // after 200 ms.
        message.arg1 = absoluteAdapterPosition
        bookmarkAdapter.handler.sendMessageDelayed(message,200)
    }

    override fun bind(item: Any) {
        super.bind(item)
        item as PdfBookmarkEntry
        val title = item.title
        titleText.text = title
        moveButton.visibility = if (bookmarkAdapter.expanded) View.VISIBLE else View.GONE

        val  x = bookmarkAdapter.context?.getColor(ResourceIds.color.cm_list_text)
        x?.let { titleText.setTextColor(it) }
        moveButton.setImageResource(ResourceIds.drawable.p7_ed_ico_move)
        bookmarkAdapter.context?.getColor(ResourceIds.color.sdk_activity_bg)?.let {
            clickableView.setBackgroundColor(
                it
            )
        }
        val bookmarkItem: EV.PDF_BOOKMARK_LIST_ITEM? = item.bookmarkItem
        val imageView = expandButton
        // The expand button shows only for bookmarks with children: minus when the entry is
        // selected, plus otherwise. INVISIBLE rather than GONE keeps its space in the row.
        if(bookmarkItem != null && bookmarkItem.HasKids){
            imageView.setImageResource(if (item.selected) ResourceIds.drawable.p7_pn_ico_tree_minus else ResourceIds.drawable.p7_pn_ico_tree_plus)
            imageView.visibility = View.VISIBLE
        } else {
            imageView.visibility = View.INVISIBLE
        }
        val clickListener = expandButton
        // Clicks go to DropdownClickListener with code 19 and this holder, and each bind replaces
        // the previous listener.
        clickListener.setOnClickListener(
            DropdownClickListener(
                19,
                this
            )
        )
        // indent each nesting level by 40dp
        val depth = this.bookmarkAdapter.getItemViewType(
            bindingAdapterPosition
        ) * 40
        val layoutParams = expandLayout.getLayoutParams() as ViewGroup.MarginLayoutParams
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the dp value becomes pixels. Example: view
        // type 2 gives 80 dp, which is 160 px at density 2.0, and view type 0 gives no indent.
        val scaledMargin = TypedValue.applyDimension(
            1,
            depth.toFloat(),
            bookmarkAdapter.context?.resources?.displayMetrics
        ).toInt()
        layoutParams.leftMargin = scaledMargin
    }

}
