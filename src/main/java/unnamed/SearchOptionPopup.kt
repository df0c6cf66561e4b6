/*
 * Builds and runs the find/replace option dropdown. The constructor inflates the popup layout and
 * registers three hidden menu groups on the action-bar manager. It then wires the find field,
 * option button and option list to listeners built around this object, and measures the list to
 * size a PopupWindow. Search progress comes back through onSearchResult, which maps the engine's
 * result code to an action; most actions show a toast, ask the document to close the search UI and
 * re-enable menu items. The shared FindReplaceController singleton holds the search position that
 * performSearch checks before starting another search.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.chart.EditorActionListener
import app.sheet.formatting.TouchHandler
import com.privenex.common.toast.ToastManager
import com.privenex.document.baseframe.CopyPasteCallback
import com.privenex.document.baseframe.DocumentFragment
import com.privenex.office.PhDocViewInfo
import com.privenex.branovex.ResourceIds
import com.privenex.branovex.common.ClearEditText
import com.privenex.ribbon.control.dropdown.DropdownClickListener
import ui.insertcell.ItemClickListener

/**
 * Only a ReplaceBarController can be constructed, because init casts this to that type and the
 * cast throws for any other subclass.
 */
abstract class SearchOptionPopup(val mContext: Context,
                                 val rootLayout: ConstraintLayout,
                                 val modeInfo: ActionBarMenuManager?,
                                 val optionList: ArrayList<*>?,
                                 val docViewInfo: PhDocViewInfo?,
                                 val docViewFunction: DocViewPresenter?,
                                 val docViewListener: CopyPasteCallback?)
    : DocumentFragment.SearchListener {

    val popupView: View
    /**
     * Null until init creates the window, and exposed as a plain JVM field.
     */
    @JvmField var popupWindow: PopupWindow? = null

    val optionListView: ListView
    val titleView: TextView?
    val dividerView: View?
    val optionButton: TextView?
    val optionLayout: ConstraintLayout?

    val findEditText: ClearEditText?

    var isOptionHidden: Boolean = false

    /**
     * Assigned in init from the shared singleton, so it is set before any method can run.
     */
    lateinit var findManager: FindReplaceController

    var menuItemFind: MenuItem? = null
    var menuItemReplace: MenuItem? = null
    var isFindEnabled = false
    var isReplaceEnabled = false

    var touchListener: TouchHandler? = null
    var dismissListener: DismissDispatcher? = null
    var dismissTouchListener: CancelCallback? = null

    /**
     * Both heights are fixed in init from the measured list and the layout's declared heights, and
     * updatePopupWindowHeight chooses between them.
     */
    val popupFullHeight: Int
    val popupCollapsedHeight: Int

    init {
        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        popupView = inflater.inflate(ResourceIds.layout.search_case_window, null)

        optionListView = popupView.requireViewById(ResourceIds.id.list_search_option)
        titleView = popupView.findViewById(ResourceIds.id.list_search_title)
        dividerView = popupView.findViewById(ResourceIds.id.list_search_divider)
        optionButton = popupView.findViewById(ResourceIds.id.list_search_option_button)
        optionLayout = popupView.findViewById(ResourceIds.id.ListSearchOptionLayout)

        // Without a mode manager the menu groups and search fields are not set up, but the rest of
        // the popup still is.
        modeInfo?.let { mode ->
            val toolbar = mode.toolbar
            mode.searchField = toolbar?.findViewById<EditText>(ResourceIds.id.find_edit)
            mode.replaceField = toolbar?.findViewById<EditText>(ResourceIds.id.replace_edit)

            // Groups 6, 7 and 8 get their icons, titles and ids from parallel resource arrays;
            // only the first call passes true as its last flag.
            mode.addMenuItems(
                mContext, mode.menu,
                ResourceIds.array.find_replace_land_view_action_item_image,
                ResourceIds.array.find_replace_land_view_action_item_title,
                ResourceIds.array.find_replace_land_view_action_item_id,
                6,
                false, true
            )

            mode.addMenuItems(
                mContext, mode.menu,
                ResourceIds.array.find_replace_land_action_item_image,
                ResourceIds.array.find_replace_land_action_item_title,
                ResourceIds.array.find_replace_land_action_item_id,
                7,
                false, false
            )

            mode.addMenuItems(
                mContext, mode.menu,
                ResourceIds.array.replace_land_only_action_item_image,
                ResourceIds.array.replace_land_only_action_item_title,
                ResourceIds.array.replace_land_only_action_item_id,
                8,
                false, false
            )

            // All three groups start hidden.
            mode.menu?.setGroupVisible(6, false)
            mode.menu?.setGroupVisible(7, false)
            mode.menu?.setGroupVisible(8, false)
        }

        findEditText = rootLayout.findViewById(ResourceIds.id.find_edit)

        // Every listener below receives this cast reference rather than the abstract type.
        val self = this as ReplaceBarController

        val editWatcher = EditTextWatcher(self, 0)
        findEditText?.let { edit ->
            edit.addTextChangedListener(editWatcher)
            val actionListener = EditorActionListener(4, self)
            edit.setOnEditorActionListener(actionListener)
        }

        findManager = FindReplaceController.getInstance()
        // The singleton's callback is replaced, so the most recently built popup receives search
        // callbacks.
        findManager.callback = Holder(self)

        val optionListener = DropdownClickListener(2, self)
        optionButton?.setOnClickListener(optionListener)

        docViewFunction?.subModeListener = this
        // The document listener is handed the list and option data, presumably to attach content,
        // because the height measurement below reads optionListView.adapter.
        docViewListener?.forwardActionBarEvent(33, optionListView, optionList)

        // Clearing the divider affects dividerHeight, which is read in the height sum below.
        optionListView.setDivider(null)

        val itemListener = ItemClickListener(2, self)
        optionListView.setOnItemClickListener(itemListener)

        // Calculate list view height
        optionListView.layoutParams?.let { params -> params.width = ViewGroup.LayoutParams.WRAP_CONTENT }

        var totalHeight = 0
        optionListView.adapter?.let { adapter ->
            val listWidth = if (optionListView.width > 0) optionListView.width
                else mContext.resources.getDimensionPixelSize(ResourceIds.dimen.find_menu_width)
            // The width falls back to the find_menu_width dimension when the list has not been
            // laid out yet, which is the normal case during construction.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(listWidth, View.MeasureSpec.AT_MOST)
            for (i in 0 until adapter.count) {
                val listItem = adapter.getView(i, null, optionListView)
                // A height spec of 0 is MeasureSpec UNSPECIFIED, so each row reports its natural
                // height.
                listItem.measure(widthSpec, 0)
                totalHeight += listItem.measuredHeight
            }

            // For n rows there are n - 1 dividers between them. For example, 3 rows of 50 px with
            // 2 px dividers give 150 + 4 = 154.
            val dividerHeight = optionListView.dividerHeight * (adapter.count - 1)
            val params = optionListView.layoutParams
            params.height = totalHeight + dividerHeight
            optionListView.layoutParams = params
            optionListView.requestLayout()
        }

        val content = arrayOf(optionListView.layoutParams?.width ?: 0, optionListView.layoutParams?.height ?: 0)
        val optionHeight = content[1]

        val titleHeight = titleView?.layoutParams?.height ?: 0

        val collapsedMenuHeight = optionButton?.layoutParams?.height ?: 0

        val resources = mContext.resources
        val additionalHeight = resources.getDimensionPixelSize(ResourceIds.dimen.find_menu_add_height)
        val popupWidth = resources.getDimensionPixelSize(ResourceIds.dimen.find_menu_width)

        // Example: title 40, list 200, button 48 and extra 16 give a full height of 240 and a
        // collapsed height of 16 + 200 + 48 + 40 = 304.
        popupFullHeight = titleHeight + optionHeight
        popupCollapsedHeight = additionalHeight + optionHeight + collapsedMenuHeight + titleHeight

        // The window is created at the full height and then immediately resized for the current
        // hidden state and document type.
        popupWindow = PopupWindow(popupView, popupWidth, popupFullHeight)
        updatePopupWindowHeight()
        popupWindow?.elevation = 20f

        dismissTouchListener = CancelCallback(1, self)
        dismissListener = DismissDispatcher(1, self)
        touchListener = TouchHandler(1, self)

        popupView.setOnTouchListener(touchListener)

        // A focusable window that accepts outside touches is dismissed by a tap outside it, which
        // fires dismissListener.
        popupWindow?.let { window ->
            window.isFocusable = true
            window.isTouchable = true
            window.isOutsideTouchable = true

            window.setOnDismissListener(dismissListener)
        }
    }

    fun requestClose() {
        docViewListener?.forwardActionBarEvent(35)
    }

    override fun onSearchResult(result: Int, position: Int, pageNum: Int, extra: Int) {
        // Position 1 is reset before handling, so performSearch will accept a new request unless
        // case 4 changes it below.
        findManager.position = 1

        // Find the entry whose result code matches the reported value
        var matched = 0
        // Each code from copyPrefix(18) is mapped to an engine result value and compared with
        // result; a code outside 1 to 18 throws. For example, result 16 stops the loop at code 5.
        for (code in AppUtils.copyPrefix(18)) {

            val resultCode = when (code) {
                1 -> 0
                2 -> 1
                3 -> 2
                4 -> 3
                5 -> 16
                6 -> 17
                7 -> 32
                8 -> 48
                9 -> 49
                10 -> 50
                11 -> 51
                12 -> 64
                13 -> 65
                14 -> 66
                15 -> 67
                16 -> 80
                17 -> 81
                18 -> 82

                else -> throw NullPointerException()
            }

            if (resultCode == result) {
                matched = code
                break
            }
        }

        // A result value with no matching code is ignored.
        if (matched == 0) {
            return
        }

        when (ActionCodeMap.codeMap[AppUtils.toZeroBased(matched)]) {
            1 -> {
                // The bar is taken from the singleton callback, not from this instance. The
                // failure toast and close apply only to word or ODT documents, but menu items are
                // re-enabled for every document type.
                val bar = findManager.callback.owner
                val info = bar.docViewInfo
                if (info != null && (info.isWordDocType() || info.isOdtFormat())) {
                    ToastManager.instance.show(bar.mContext, ResourceIds.string.dm_result_search_fail)
                    bar.requestClose()
                }
                bar.setMenuItemsEnabled(true)
            }

            2 -> {
                val bar = findManager.callback.owner
                bar.requestClose()
                bar.setMenuItemsEnabled(true)
            }

            3 -> {
                // In second mode 3, selected objects are cleared before the failure toast.
                if (findManager.secondMode == 3 &&
                        findManager.evInterface.IGetCurrentSelectedObjectCount() > 0) {
                    findManager.evInterface.IClearFrameSet()
                }

                val bar = findManager.callback.owner
                ToastManager.instance.show(bar.mContext, ResourceIds.string.dm_result_search_fail)
                bar.requestClose()
                bar.setMenuItemsEnabled(true)
            }

            4 -> {
                // Position 3 is neither 1 nor 81, so performSearch refuses new searches until the
                // runnable posted 800 ms later on the main thread runs.
                findManager.position = 3
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(DelayedActionRunnable(findManager.callback.owner, 4), 800)
            }

            5 -> {
                val bar = findManager.callback.owner
                ToastManager.instance.show(bar.mContext, ResourceIds.string.dm_result_search_end)
                bar.requestClose()
                bar.setMenuItemsEnabled(true)
            }

            6, 7, 8 -> {
                // Second mode 2 suppresses the end-of-search toast, the close and the menu
                // re-enable for these three actions.
                if (findManager.secondMode != 2) {
                    val bar = findManager.callback.owner
                    ToastManager.instance.show(bar.mContext, ResourceIds.string.dm_result_search_end)
                    bar.requestClose()
                    bar.setMenuItemsEnabled(true)
                }
            }

            9 -> {
                val bar = findManager.callback.owner
                bar.requestClose()
                bar.setMenuItemsEnabled(true)
            }
        }
    }

    fun applyTextColor(editText: ClearEditText?) {
        var hidden = isOptionHidden
        // Document type 5 always passes false, whatever isOptionHidden holds.
        if (docViewInfo?.docTypeCode == 5) {
            hidden = false
        }
        editText?.setTextColor(hidden)
    }

    open fun onCommand(cmd: ViewAction, vararg args: Any?) {
        if (cmd === ViewAction.CLICK_RIGHT_MENU) {
            // A null window compares unequal to false, so the dropdown is shown only when the
            // window exists and is not already showing.
            if (popupWindow?.isShowing == false) {
                showOptionsBelow(rootLayout)
            }

            hideKeyboard()
        }
    }

    fun performSearch(backward: Boolean) {
        // The option popup is closed before any search starts.
        popupWindow?.dismiss()

        val text = findEditText?.text
        if (text != null) {
            val string = text.toString()
            if (!TextUtils.isEmpty(string)) {
                val position = FindReplaceController.getInstance().position

                // Searches start only when the shared position is 1 or 81; any other value drops
                // the request.
                if (position == 1 || position == 81) {
                    FindReplaceController.getInstance().startSearch(string, backward)
                }
            }
        }
    }

    fun showOptionsBelow(view: View) {
        updatePopupWindowHeight()

        // The dropdown is shifted right by the find_menu_max_right_move_size dimension relative to
        // the anchor view.
        val offset = mContext.resources.getDimensionPixelSize(ResourceIds.dimen.find_menu_max_right_move_size)
        popupWindow?.showAsDropDown(view, offset, 0)
        popupWindow?.update()
    }

    open fun hideKeyboard() {
        findEditText?.let { edit ->
            if (edit.isInputMethodTarget) {
                // The keyboard is hidden only when this field is the current input target; it uses
                // that field's window token.
                val token = edit.windowToken
                KeyboardUtils.hideSoftInput(mContext, token)
            }
        }
    }

    fun isOptionModeActive(): Boolean {
        val mode = modeInfo?.mode
        // Only modes 2, 3 and 4 count as active; a null manager or mode gives false.
        return mode == 2 || mode == 3 || mode == 4
    }

    fun updatePopupWindowHeight() {
        // Document type 5 is handled like a hidden option state.
        val shouldShow = isOptionHidden || docViewInfo?.docTypeCode == 5

        if (shouldShow) {
            dividerView?.visibility = View.GONE
            optionButton?.visibility = View.GONE
        } else {
            dividerView?.visibility = View.VISIBLE
            optionButton?.visibility = View.VISIBLE
        }

        // When hidden, the divider and button are gone and the window uses popupFullHeight;
        // otherwise it uses popupCollapsedHeight, which adds the button and extra height.
        val height = if (shouldShow) popupFullHeight else popupCollapsedHeight
        popupWindow?.height = height
    }
}
