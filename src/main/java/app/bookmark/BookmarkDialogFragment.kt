/*
 * Shows the editor's bookmarks as a list, with a name field and add button for creating a new one.
 * onCreateView looks up the views, picking one of two RecyclerViews depending on whether a dialog
 * hosts the fragment. setupViews must run after that: it decides whether input is allowed from the
 * editor mode, the read-only config, the caret state or the "object-type" argument. It then fills
 * and sorts the list through evInterface and wires the adapter, the swipe helper and the touch
 * reset. onUiModeChanged and onLocaleChanged reapply colors and strings to views that already
 * exist, and dismiss hides the keyboard that setupViews may have shown.
 */
package app.bookmark

import app.functions.InitLambda
import app.dispatch.SwitchRunnable
import app.sharing.DispatchingClickListener
import app.ui.dialog.BaseDialogFragment
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privenex.common.toast.ToastManager
import com.privenex.office.evengine.EvInterface
import com.privenex.branovex.R
import com.privenex.branovex.common.ClearEditText
import com.privenex.porting.B2BConfig
import java.util.Collections
import java.util.Locale
import unnamed.CommonSelectListAdapter
import unnamed.EditTextLengthFilter
import unnamed.KeyboardUtils
import unnamed.StateHolder
import unnamed.SwipeActionCallback

class BookmarkDialogFragment : BaseDialogFragment(), View.OnTouchListener {
    companion object {
        /**
         * Unchecked cast of CollatorComparator. loadBookmarks sorts the list with it only after
         * the default name has been chosen.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField val BOOKMARK_COMPARATOR: Comparator<StateHolder> = CollatorComparator() as Comparator<StateHolder>
    }

    @JvmField var bookmarkRecyclerView: RecyclerView? = null
    @JvmField var bookmarkEditText: ClearEditText? = null
    @JvmField var addButton: ImageButton? = null
    private var emptyTextView: AppCompatTextView? = null
    var alertDialog: AlertDialog? = null

    @JvmField var bookmarkAdapter: CommonSelectListAdapter? = null
    /**
     * Resolved lazily on first access, so every editor query in this class goes through the one
     * instance the supplier returns.
     */
    @Suppress("UNCHECKED_CAST")
    val evInterface: EvInterface by lazy(EvInterfaceSupplier.INSTANCE as () -> EvInterface)

    /**
     * Built lazily by InitLambda(3, this) on first use in setupViews, which copies its filters
     * array onto the name field.
     */
    @Suppress("UNCHECKED_CAST")
    private val filters: EditTextLengthFilter by lazy(InitLambda(3, this) as () -> EditTextLengthFilter)
    /**
     * setupViews replaces this with a new empty list and loadBookmarks fills it. The adapter is
     * built from this same instance afterwards, so reassigning it later would detach the adapter
     * from the list.
     */
    @JvmField var bookmarks = ArrayList<StateHolder>()
    /**
     * Starts true and is cleared only in setupViews when the editor mode is 0 or the read-only
     * config is on. It gates field visibility, row enabling, the swipe helper and the keyboard.
     */
    private var editable = true

    /**
     * Stays null when input is not allowed, and then onTouch does nothing.
     */
    @JvmField var selectionHelper: SwipeActionCallback? = null

    /**
     * Attached to the name field only in the two setupViews branches that enable input.
     */
    private val nameTextWatcher = DispatchingTextWatcher(0, this)

    override fun getLayoutRes(): Int {
        return R.layout.word_bookmark_dialog_fragment
    }

    override fun getDefaultTitleRes(): Int {
        return R.string.ribbon_bookmark
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // A dialog host uses the _dialog RecyclerView and hides the other one, and a non-dialog
        // host does the reverse. Later code touches only the view kept here.
        if (dialog != null) {
            rootView?.findViewById<RecyclerView?>(R.id.bookmark_recyclerview)?.visibility = View.GONE
            bookmarkRecyclerView = rootView?.findViewById<RecyclerView?>(R.id.bookmark_recyclerview_dialog)
        } else {
            rootView?.findViewById<RecyclerView?>(R.id.bookmark_recyclerview_dialog)?.visibility = View.GONE
            bookmarkRecyclerView = rootView?.findViewById<RecyclerView?>(R.id.bookmark_recyclerview)
        }

        bookmarkEditText = rootView?.findViewById<ClearEditText?>(R.id.word_bookmark_edit_text)
        addButton = rootView?.findViewById<ImageButton?>(R.id.word_bookmark_add_button)
        emptyTextView = rootView?.findViewById<AppCompatTextView?>(R.id.word_bookmark_no_text_view)
        return rootView
    }

    override fun onLocaleChanged(n_UiMode: Int) {
        super.onLocaleChanged(n_UiMode)

        // Reapplies locale-dependent strings to views and to an alert dialog that may already be
        // on screen.
        if (emptyTextView != null) emptyTextView!!.setText(R.string.dm_no_bookmark)
        if (alertDialog != null) alertDialog!!.setMessage(getResources().getString(R.string.word_bookmark_msg_exist_name))
        if (alertDialog != null) {
            val alertViewItem = alertDialog!!.getButton(DialogInterface.BUTTON_POSITIVE)
            if (alertViewItem != null) {
                alertViewItem.setText(R.string.cm_btn_ok)
            }
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Any touch on the list resets the previously swiped row. Returning false lets the
        // RecyclerView still handle the touch itself.
        selectionHelper?.let { helper -> bookmarkRecyclerView?.let { helper.resetPreviousItem(it) } }

        return false
    }

    override fun onUiModeChanged() {
        super.onUiModeChanged()
        getContext()?.getColor(R.color.bookmark_edit_text)?.let { bookmarkEditText?.setTextColor(it) }
        getContext()?.getColor(R.color.fm_dialog_edit_hint_text)?.let { bookmarkEditText?.setHintTextColor(it) }
        bookmarkEditText?.refreshColors()
        addButton?.setImageResource(R.drawable.p7_ico_add)
        getContext()?.getColor(R.color.sdk_activity_bg)?.let{ bookmarkRecyclerView?.setBackgroundColor(it) }
        // Forces every row to rebind so it picks up the new theme colors.
        bookmarkRecyclerView?.adapter?.notifyDataSetChanged()

        getContext()?.getColor(R.color.internal_file_browser_empty_text_color)?.let { emptyTextView?.setTextColor(it) }
        emptyTextView?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.p7_ico_nocontents_bookmark, 0, 0)

        if (alertDialog != null){
            val color = getContext()?.getColor(R.color.alert_dialog_theme_bg)
            color?.let{alertDialog?.window?.decorView?.setBackgroundColor(it)}
            // The alert's message view is found through the framework id "android:id/message",
            // because AlertDialog offers no direct getter for it.
            val resId = getContext()?.resources?.getIdentifier("android:id/message", null, null)
            val textView = resId?.let{alertDialog?.findViewById<View>(it)} as TextView
            getContext()?.getColor(R.color.alert_dialog_theme_text_color)?.let{ textView.setTextColor(it) }
        }
    }

    override fun setupViews() {
        doneMenuItem?.isVisible = false
        bookmarks = ArrayList<StateHolder>()

        bookmarkEditText?.setFilters(filters.filters)
        addButton?.setOnClickListener(DispatchingClickListener(10, this))

        // Editor mode 0 or the read-only config makes the fragment view-only. The name field and
        // add button are then hidden by updateVisibility.
        if ((evInterface.IGetEditorMode_Editor() == 0) || B2BConfig.USE_ReadOnly()) {
            editable = false
        } else {
            // Caret states 1, 2 and 4 enable input with listener mode 1. Any other state falls
            // back to the object-type argument: values 4 to 9 enable input with mode 0. A missing
            // argument gives null, which matches none of them.
            val bCaret = evInterface.IGetCaretInfo_Editor().bCaret.toInt()
            if (bCaret == 1 || bCaret == 2 || bCaret == 4) {
                addButton?.isEnabled = true
                bookmarkEditText?.isEnabled = true
                bookmarkEditText?.addTextChangedListener(nameTextWatcher)
                bookmarkEditText?.setOnEditorActionListener(EditorActionListener(this, 1))
            } else {
                val objectType: Int? = arguments?.getInt("object-type")

                if ((objectType == 4) ||
                        (objectType == 5) ||
                        (objectType == 6) ||
                        (objectType == 7) ||
                        (objectType == 8) ||
                        (objectType == 9)) {
                    addButton?.isEnabled = true
                    bookmarkEditText?.isEnabled = true
                    bookmarkEditText?.addTextChangedListener(nameTextWatcher)
                    bookmarkEditText?.setOnEditorActionListener(EditorActionListener(this, 0))
                } else if (editable) {
                    addButton?.isEnabled = false
                    addButton?.isFocusable = false
                    bookmarkEditText?.isEnabled = false
                    bookmarkEditText?.isFocusable = false
                    ToastManager.shared.show(this, R.string.toastpopup_caret_marking)
                }
            }
        }

        updateVisibility()
        loadBookmarks()

        bookmarkRecyclerView?.setLayoutManager(LinearLayoutManager(getActivity()))

        bookmarkAdapter = CommonSelectListAdapter(bookmarks, this)

        // Swipe actions are attached only when the document is editable.
        if (editable)
        {
            selectionHelper = SwipeActionCallback(R.id.bookmark_main, null)
            val itemTouchHelper = ItemTouchHelper(selectionHelper!!)
            itemTouchHelper.attachToRecyclerView(bookmarkRecyclerView)
        }

        bookmarkRecyclerView?.setAdapter(bookmarkAdapter)
        bookmarkRecyclerView?.setOnTouchListener(this)
        if (editable)
        {
            bookmarkEditText?.requestFocus()
            KeyboardUtils.showKeyboard(bookmarkEditText, bookmarkEditText)
        }

        // Queued on the RecyclerView's message queue, so it runs after the current setup pass
        // rather than inside it.
        bookmarkRecyclerView?.post(SwitchRunnable(11, this))
    }

    override fun dismiss() {
        // The keyboard is hidden only when input was allowed and the name field still holds the
        // input method. Otherwise the base dismiss runs directly.
        if (editable) {
            if (bookmarkEditText != null && bookmarkEditText!!.isInputMethodTarget()) {
                KeyboardUtils.hideKeyboard(getActivity(), if (bookmarkEditText != null) bookmarkEditText!!.getWindowToken() else null)
            }
        }
        super.dismiss()
    }

    fun loadBookmarks() {
        // Suggest the first numbered bookmark name that is not taken yet
        val bmTitle = getResources().getString(R.string.ribbon_bookmark)
        val bmCount = evInterface.IGetBookmarkCount_Editor()
        var bmName: String = bmTitle

        if (bmCount > 0) {
            // Each row gets type 2, its editor-side name for index i, the delete icon, and an
            // enabled flag that mirrors editable.
            for (i in 0..<bmCount) {
                val bookmark = StateHolder()
                bookmark.firstValue = 2
                bookmark.text = evInterface.IGetBookmarkInfo_Editor(i)
                bookmark.fourthValue = R.drawable.p7_ico_delete_white
                bookmark.enabled = editable
                bookmarks.add(bookmark)
            }

            // Tries suffixes 01 to 99, using an exact, case-sensitive string match. For example,
            // if the names T01 and T02 exist, i=1 and i=2 are taken and T03 is chosen. If all 99
            // are taken, bmName stays the bare title.
            for (i in 1..100 - 1) {
                val newBookmarkTitle = bmTitle + String.format(Locale.getDefault(), "%02d", i) // 생성될 북마크 명(중복)
                var isUsable = true
                for (j in bookmarks.indices) {
                    val currentBookmarkTitle = bookmarks[j].text
                    if (currentBookmarkTitle.compareTo(newBookmarkTitle) == 0) {
                        isUsable = false
                        break
                    }
                }
                if (isUsable) {
                    bmName = newBookmarkTitle
                    break
                }
            }
        } else {
            // With no bookmarks the suggestion is always the title followed by 01.
            bmName += String.format(Locale.getDefault(), "%02d", 1)
        }

        bookmarkEditText?.setText(bmName)
        // Selects the whole suggestion, so typing replaces it instead of appending to it.
        bookmarkEditText?.setSelection(0, bmName.length)

        // Sorting affects only the display order; the name search above has already run on the
        // editor's order.
        Collections.sort(bookmarks, BOOKMARK_COMPARATOR)
    }

    fun updateVisibility() {
        // insert
        bookmarkEditText?.setVisibility(if (editable) View.VISIBLE else View.GONE)
        addButton?.setVisibility(if (editable) View.VISIBLE else View.GONE)

        // list
        if (evInterface.IGetBookmarkCount_Editor() == 0) {
            emptyTextView?.setVisibility(View.VISIBLE)
            bookmarkRecyclerView?.setVisibility(View.GONE)
        } else {
            emptyTextView?.setVisibility(View.GONE)
            bookmarkRecyclerView?.setVisibility(View.VISIBLE)
        }
    }
}
