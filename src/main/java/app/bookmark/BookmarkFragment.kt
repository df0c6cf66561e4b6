/*
 * Shows the PDF's table of contents as an expandable bookmark list in a dialog. setupViews reads
 * the top level through EvInterface, and buildBookmarkTree recurses into the children and flattens
 * expanded entries into the visible rows. Those rows feed a BookmarkAdapter on a
 * MultiLevelRecyclerView. When the document can take notes, can be saved and is not read-only, a
 * SwipeActionCallback is attached, and the toolbar button switches the adapter between swipe mode
 * and move mode. Theme and locale callbacks reapply colors and strings to the list, the
 * empty-state text and the rename dialog.
 */
package app.bookmark

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import app.dialog.listener.DispatchRunnable
import app.ui.dialog.BaseDialogFragment
import com.privenex.common.nested.MultiLevelRecyclerView
import com.privenex.office.evengine.EvInterface
import com.privenex.branovex.R
import com.privenex.branovex.common.ClearEditText
import com.privenex.porting.B2BConfig
import unnamed.BookmarkAdapter
import unnamed.PdfBookmarkEntry
import unnamed.SwipeActionCallback

class BookmarkFragment : BaseDialogFragment(), View.OnTouchListener {
    var noTextView: TextView? = null
    var bookmarkRecyclerView: MultiLevelRecyclerView? = null
    /**
     * Set only in setupViews when editing is allowed; later uses go through safe calls because it
     * may stay null.
     */
    var bookmarkController: SwipeActionCallback? = null
    @JvmField var renameDialog: AlertDialog? = null
    val evInterface: EvInterface = EvInterface.getInterface()

    companion object {
        // Depth-first list in display order: each entry is followed by its flattened children only
        // when it is selected. Example: A selected with kids B and C, and B unselected with kid D,
        // gives [A, B, C].
        @JvmStatic
        fun flattenBookmarks(list: List<PdfBookmarkEntry>): ArrayList<PdfBookmarkEntry> {
            val result = ArrayList<PdfBookmarkEntry>()
            for (item in list) {
                result.add(item)
                if (item.selected) {
                    result.addAll(flattenBookmarks(item.items as MutableList<PdfBookmarkEntry>))
                }
            }
            return result
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.pdf_bookmark_dialog_fragment
    }

    override fun getDefaultTitleRes(): Int {
        return R.string.ribbon_bookmark
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        noTextView = rootView?.findViewById(R.id.pdf_bookmark_no_text_view)
        bookmarkRecyclerView = rootView?.findViewById(R.id.pdf_bookmark_recycler_view)
        return rootView
    }

    override fun onLocaleChanged(localeType: Int) {
        super.onLocaleChanged(localeType)
        noTextView?.setText(R.string.dm_no_bookmark)
        bookmarkRecyclerView?.adapter?.notifyDataSetChanged()
        renameDialog?.setTitle(R.string.dm_rename)
        renameDialog?.getButton(DialogInterface.BUTTON_NEGATIVE)?.setText(R.string.cm_btn_cancel)
        renameDialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.setText(R.string.cm_btn_done)
    }

    /**
     * Toggles edit mode by comparing the clicked title with the localized done string. Done
     * returns to swipe mode; any other title enters move mode. Always returns true.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.title == resources.getString(R.string.cm_btn_done)) {
            setDoneButtonTitle(R.string.item_change_order)
            setToolbarTitle(R.string.ribbon_bookmark)
            // Drag flags are 0, so leaving move mode re-enables swiping only.
            bookmarkController?.let { it.swipeFlags = ItemTouchHelper.Callback.makeMovementFlags(0, 48) }
            val adapter2 = bookmarkRecyclerView?.adapter as BookmarkAdapter?
            adapter2?.let {
                it.moveEnabled = false

                it.notifyDataSetChanged()
            }
        } else {
            // Entering move mode resets any swiped row and disables swipe before the adapter turns
            // on moveEnabled and redraws.
            setDoneButtonTitle(R.string.cm_btn_done)
            setToolbarTitle(R.string.pdf_bookmark_change_order)
            bookmarkRecyclerView?.let {
                bookmarkController?.resetVisibleItem(it)
            }
            bookmarkController?.disableSwipe()
            val adapter2 = bookmarkRecyclerView?.adapter as BookmarkAdapter?
            adapter2?.let {
                it.moveEnabled = true
                it.notifyDataSetChanged()
            }
        }
        return true
    }

    /**
     * Each touch resets the previously swiped item. Returning false lets the RecyclerView still
     * handle the event.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        bookmarkController?.let { controller ->
            bookmarkRecyclerView?.let { controller.resetPreviousItem(it) }
        }
        return false
    }

    override fun onUiModeChanged() {
        super.onUiModeChanged()
        context?.getColor(R.color.internal_file_browser_empty_text_color)?.let {
            noTextView?.setTextColor(
                it
            )
        }
        noTextView?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.p7_ico_nocontents_bookmark, 0, 0)
        bookmarkRecyclerView?.adapter?.notifyDataSetChanged()
        if (renameDialog != null) {
            context?.getColor(R.color.alert_dialog_theme_bg)?.let {
                renameDialog?.window?.decorView?.setBackgroundColor(
                    it
                )
            }
            // The framework title view has no compile-time id here, so its id is resolved by name
            // at runtime.
            val identifier = context?.resources?.getIdentifier("android:id/alertTitle", null, null)
            val titleView = identifier?.let { renameDialog?.findViewById<TextView>(it) } as TextView
            context?.let { titleView.setTextColor(it.getColor(R.color.alert_dialog_theme_text_color)) }
            val editText = renameDialog?.findViewById<ClearEditText>(R.id.edit_text)
            context?.getColor(R.color.alert_dialog_theme_text_color)?.let { editText?.setTextColor(it) }
            context?.getColor(R.color.fm_dialog_edit_hint_text)?.let { editText?.setHintTextColor(it) }
            editText?.refreshColors()
        }
    }

    override fun setupViews() {
        // Handle 0 is the root, so this is the top-level entry count.
        val bookmarkCount = evInterface.IGetPDFTOCCount(0)
        noTextView?.visibility = if (bookmarkCount > 0) View.GONE else View.VISIBLE
        if (bookmarkCount <= 0) {
            updateDoneButtonVisibility(bookmarkCount)
        } else {
            val items = buildBookmarkTree(0, 0)
            val adapter = BookmarkAdapter(bookmarkRecyclerView, items as MutableList<Any>, this)
            bookmarkRecyclerView?.adapter = adapter
            bookmarkRecyclerView?.setToggleItemOnClick(false)
            bookmarkRecyclerView?.setOnTouchListener(this)
            if (evInterface.IIsPDFAddnoteAble() && evInterface.IIsPDFSaveAble()) {
                if (!B2BConfig.USE_ReadOnly()) {
                    bookmarkController = SwipeActionCallback(R.id.bookmark_main, adapter)
                    ItemTouchHelper(bookmarkController!!).attachToRecyclerView(bookmarkRecyclerView)
                }
            }
            bookmarkRecyclerView?.post(DispatchRunnable(9, this, adapter))
        }
        // The done button is labelled for reordering only in editable, non-read-only mode.
        // Otherwise updateDoneButtonVisibility gets 0.
        if (evInterface.IIsPDFAddnoteAble() && evInterface.IIsPDFSaveAble()) {
            if (B2BConfig.USE_ReadOnly()) {
                updateDoneButtonVisibility(0)
                return
            } else {
                setDoneButtonTitle(R.string.item_change_order)
                return
            }
        }
        updateDoneButtonVisibility(0)
    }

    /**
     * Reads the TOC children of tocItem recursively and stores the depth in count. Entries that
     * match an adapter pending item are marked selected. At depth 0, their flattened descendants
     * follow them directly, so the result is already the visible row list.
     */
    fun buildBookmarkTree(level: Int, tocItem: Long): kotlin.collections.ArrayList<PdfBookmarkEntry> {
        val result = kotlin.collections.ArrayList<PdfBookmarkEntry>()
        val childCount = evInterface.IGetPDFTOCCount(tocItem)
        // On the call from setupViews no adapter is set yet, so this is null and no expansion
        // state is restored.
        val adapter = bookmarkRecyclerView?.adapter as BookmarkAdapter?
        for (i in 0 until childCount) {
            val item = evInterface.IGetPDFTOCList(tocItem, i)
            val bookmarkEntry = PdfBookmarkEntry()
            bookmarkEntry.selected = false
            bookmarkEntry.title = ""
            bookmarkEntry.count = level
            val title = item.szTitle
            bookmarkEntry.title = title
            bookmarkEntry.bookmarkItem = item
            if (item.HasKids) {
                bookmarkEntry.items = buildBookmarkTree(level + 1, item.item)
            }
            result.add(bookmarkEntry)
            // Matches through isSameBookmark against the engine item, because the entries are
            // rebuilt on every call.
            if (adapter != null && adapter.pendingItems.any { (it as PdfBookmarkEntry).bookmarkItem?.let { pending -> BookmarkAdapter.isSameBookmark(pending, item) } == true }) {
                if (item.HasKids) {
                    bookmarkEntry.selected = true
                    // Example: top-level E pending with kids K1 and K2 gives [..., E, K1, K2].
                    // Deeper entries only get selected and expand when an ancestor is flattened.
                    if (bookmarkEntry.count == 0) {
                        result.addAll(flattenBookmarks(bookmarkEntry.items as MutableList<PdfBookmarkEntry>))
                    }
                }
            }
        }
        return result
    }
}
