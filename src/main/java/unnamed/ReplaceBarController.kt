/*
 * Drives a find/replace bar on top of SearchOptionPopup, keeping replace-mode state, an optional
 * second toolbar and menu items whose enabled state follows the text fields. enterReplaceMode
 * opens the bar in find mode 2 with every action item disabled. showReplace then sets
 * isReplaceMode and calls updateLayout, which picks the mode number and restores focus, and
 * updateMenuState, which re-enables items from the field text. onSearchResult takes each search
 * outcome, always resets the find manager's position to 1, and for codes 80, 49 and 51 finishes
 * the run through the service reached by findManager.helper.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.privenex.common.toast.ToastManager
import com.privenex.document.baseframe.CopyPasteCallback
import com.privenex.office.PhDocViewInfo
import com.privenex.branovex.R
import com.privenex.branovex.common.ClearEditText
import com.privenex.util.CMLog
import com.privenex.util.Utils
import java.util.ArrayList
import tasks.DeferredActionRunnable

/**
 * All constructor arguments go straight to SearchOptionPopup; this class adds no init logic.
 */
class ReplaceBarController(
    context: Context, rootLayout: ConstraintLayout, modeInfo: ActionBarMenuManager?,
    enabledCommands: ArrayList<Any>,
    docViewInfo: PhDocViewInfo?, listener: DocViewPresenter?,
    callback: CopyPasteCallback?
) :
    SearchOptionPopup(context, rootLayout, modeInfo, enabledCommands, docViewInfo, listener, callback) {

    /**
     * May stay null, in which case isToolbarVisible is false and hideToolbar and updateLayout
     * leave it alone.
     */
    var toolbar: Toolbar? = null
    var replaceEditText: ClearEditText? = null
    var searchMenuItem: MenuItem? = null
    @JvmField var replaceMenuItem: MenuItem? = null
    @JvmField var findNextMenuItem: MenuItem? = null
    @JvmField var findPrevMenuItem: MenuItem? = null
    var replaceOneMenuItem: MenuItem? = null
    @JvmField var replaceAllMenuItem: MenuItem? = null

    /**
     * Written before super.onSearchResult runs, so any read of it during that call already sees
     * the new count.
     */
    var replaceCount: Int = 0
    /**
     * Picks mode 4 or 3 over 2 in updateLayout and makes setMenuItemsEnabled refresh from the
     * fields first; enterReplaceMode and DelayedActionRunnable's default case clear it.
     */
    var isReplaceMode: Boolean = false
    /** The options list was opened from the bar's options item (the app bar toggles it). */
    var toolbarToggled: Boolean = false
    /** The app bar is locked in landscape. */
    var isLandscape: Boolean = false

    override fun onSearchResult(resultCode: Int, currentIdx: Int, total: Int, replaceCount: Int) {
        this.replaceCount = replaceCount
        super.onSearchResult(resultCode, currentIdx, total, replaceCount)
        val controller = findManager
        // Position 1 is set after super returns, for every result code; codes other than 80, 49
        // and 51 do nothing more.
        controller.position = 1

        when (resultCode) {
            // The popup is closed and the items are re-enabled after the
            // dm_replaceall_exceed_limit toast, so the bar stays usable after this result.
            80 -> {
                val owner = controller.helper.service
                ToastManager.shared.show(owner.mContext, R.string.dm_replaceall_exceed_limit)
                owner.notifyServiceFinish()
                owner.setMenuItemsEnabled(true)
            }

            49 -> {
                val owner = controller.helper.service
                owner.notifyServiceFinish()
                // The count formatted into dm_result_allreplace is the service's replaceCount, not
                // the local parameter.
                ToastManager.shared.show(
                    owner.mContext,
                    String.format(
                        owner.mContext.getString(R.string.dm_result_allreplace),
                        owner.replaceCount
                    )
                )
                owner.setMenuItemsEnabled(true)
            }

            51 -> {
                val owner = controller.helper.service
                owner.notifyServiceFinish()
                val info = owner.docViewInfo
                // When docTypeCode is 2, the items are not re-enabled here;
                // scheduleKeyboardAction(0) posts that step, later if the keyboard is up.
                if (info != null && info.docTypeCode == 2) {
                    owner.scheduleKeyboardAction(0)
                } else {
                    owner.setMenuItemsEnabled(true)
                }
            }
        }

    }

    /**
     * Mode 3 with this class's own toolbar applies only on a phone when isFindEnabled is false and
     * replace mode is on. Otherwise that toolbar is hidden and the mode is 4 for replace or 2 for
     * find.
     */
    fun updateLayout() {
        val context = mContext
        val mode: Int

        if (isFindEnabled || !Utils.isPhone(mContext)) {
            mode = if (isReplaceMode) 4 else 2
            hideToolbar()
        } else {
            mode = if (isReplaceMode) {
                // VISIBLE is set only if the toolbar is not already shown; with a null toolbar the
                // mode is still 3.
                if (!isToolbarVisible) {
                    toolbar?.visibility = View.VISIBLE
                }
                3
            } else {
                hideToolbar()
                2
            }
        }

        // Focus is read before setMode, so whichever field had it before the mode change gets it
        // back, with the keyboard; otherwise the find field gets focus.
        val hasFocusOnReplaceTextField =
            replaceEditText != null && replaceEditText!!.isFocused
        modeInfo?.setMode(mContext, mode)

        if (hasFocusOnReplaceTextField) {
            replaceEditText?.requestFocus()
            KeyboardUtils.showKeyboard(replaceEditText, replaceEditText)
        } else {
            val findEditText = findEditText
            findEditText?.requestFocus()
            KeyboardUtils.showKeyboard(findEditText, findEditText)
        }

        val docInfo = docViewInfo
        // When docTypeCode is 2, optionList must be non-null and hold at least five StateHolder
        // entries, or the casts throw. Leaving replace mode re-enables entries 3 and 4 but keeps
        // the secondValue set here.
        if (docInfo != null && docInfo.docTypeCode == 2) {
            if (isReplaceMode) {
                (optionList!![2] as StateHolder).secondValue = 2
                (optionList!![3] as StateHolder).enabled = false
                (optionList!![3] as StateHolder).secondValue = 1
                (optionList!![4] as StateHolder).enabled = false
                (optionList!![4] as StateHolder).secondValue = 1
            } else {
                (optionList!![3] as StateHolder).enabled = true
                (optionList!![4] as StateHolder).enabled = true
            }
        }
    }

    fun hideToolbar() {
        // A toolbar that is already hidden or null leaves this as a no-op.
        if (!isToolbarVisible) return
        toolbar?.visibility = View.GONE
    }

    override fun hideKeyboard() {
        val ctx = mContext
        // The find field wins when it has focus; event 19 is forwarded even when neither field is
        // focused.
        if (findEditText != null && findEditText!!.isFocused) {
            KeyboardUtils.hideKeyboard(ctx, findEditText!!.windowToken)
        } else if (replaceEditText != null && replaceEditText!!.isFocused) {
            KeyboardUtils.hideKeyboard(ctx, replaceEditText!!.windowToken)
        }

        docViewListener?.forwardActionBarEvent(19)
    }

    val isToolbarVisible: Boolean
        get() = toolbar != null && toolbar!!.visibility == View.VISIBLE

    fun updateMenuState() {
        val findString = findEditText?.text.toString()
        val replaceString = replaceEditText?.text.toString()
        val hasFindText = !TextUtils.isEmpty(findString)
        val hasReplaceText = !TextUtils.isEmpty(replaceString)

        // All four action items follow the find text alone; the replace text only sets the
        // focusability of one toolbar, chosen by isFindEnabled.
        searchMenuItem?.isEnabled = hasFindText
        replaceOneMenuItem?.isEnabled = hasFindText
        replaceMenuItem?.isEnabled = hasFindText
        replaceAllMenuItem?.isEnabled = hasFindText

        if (isFindEnabled) {
            modeInfo?.toolbar?.isFocusable = hasReplaceText
        } else {
            modeInfo?.secondaryToolbar?.isFocusable = hasReplaceText
        }
    }

    fun enterReplaceMode(hasSelection: Boolean, hasResults: Boolean) {
        // The bar opens on find; the ribbon's Replace turns replace on after this.
        isReplaceMode = false
        // isOptionHidden selects which ids are looked up below: 33 and 35 when true, 34 and 36
        // otherwise.
        isOptionHidden = hasSelection
        isFindEnabled = hasResults
        modeInfo?.setMode(mContext, 2)
        applyTextColor(findEditText)
        rootLayout.visibility = View.VISIBLE
        findEditText?.requestFocus()
        KeyboardUtils.showKeyboard(findEditText, findEditText)
        if (isOptionHidden) {
            menuItemReplace = modeInfo?.let { ActionBarMenuManager.findMenuItem(33, it.menu) }
            menuItemFind = modeInfo?.let { ActionBarMenuManager.findMenuItem(35, it.menu) }
        } else {
            menuItemReplace = modeInfo?.let { ActionBarMenuManager.findMenuItem(34, it.menu) }
            menuItemFind = modeInfo?.let { ActionBarMenuManager.findMenuItem(36, it.menu) }
        }
        // Every action item starts disabled; updateMenuState or setMenuItemsEnabled turns them
        // back on later.
        menuItemReplace?.isEnabled = false
        menuItemFind?.isEnabled = false
        titleView?.setText(R.string.dm_replace_mode)
        applyTextColor(replaceEditText)
        findNextMenuItem?.isEnabled = false
        findPrevMenuItem?.isEnabled = false
        replaceOneMenuItem?.isEnabled = false
        replaceAllMenuItem?.isEnabled = false
        searchMenuItem?.isEnabled = false
        replaceMenuItem?.isEnabled = false
    }

    /**
     * Replace from the ribbon's Replace (or its key): the replace field and Replace/Replace all
     * show, as the options' Replace shows them.
     */
    fun showReplace() {
        // The option list is closed before the layout and menu state change.
        popupWindow?.dismiss()
        isReplaceMode = true
        updateLayout()
        updateMenuState()
        titleView?.setText(R.string.dm_find_mode)
    }

    /** A new search starts from clean flags: those of the previous search are dropped. */
    fun clearSearch() {
        findManager.searchFlags = 0
    }

    /**
     * A delayed search-end action is pending (position 3): the position returns to 1 so that
     * action does nothing once the bar is closed.
     */
    fun resetSearchMode() {
        findManager.position = 1
    }

    /** A replace run has ended: the option list, if open, is closed. */
    fun notifyServiceFinish() {
        popupWindow?.dismiss()
    }

    fun scheduleKeyboardAction(action: Int) {
        var keyboardVisibleDelay: Long = 0
        var isKeyboardVisible: Boolean

        // Delay the action while the soft keyboard is still showing
        try {
            val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // getInputMethodWindowVisibleHeight is a hidden InputMethodManager method reached by
            // reflection; any exception, such as a missing method, is caught and counts as no
            // keyboard.
            val getHeight = InputMethodManager::class.java
                .getMethod("getInputMethodWindowVisibleHeight")
                .invoke(imm)
            isKeyboardVisible = (getHeight as Int) > 0
        } catch (e: Exception) {
            isKeyboardVisible = false
            CMLog.trace(e.stackTrace)
        }
        if (isKeyboardVisible) {
            // A visible keyboard delays the action by 250 ms; otherwise the delay stays 0.
            keyboardVisibleDelay = 250L
        }

        // A new Handler on the main looper is made on each call; even with a delay of 0 the
        // runnable runs on a later main-thread pass, not inline.
        Handler(Looper.getMainLooper())
            .postDelayed(DeferredActionRunnable(action, 2, this), keyboardVisibleDelay)
    }

    fun setMenuItemsEnabled(enabled: Boolean) {
        // In replace mode the items driven by field text are refreshed first; the four items below
        // then take the enabled argument as given.
        if (isReplaceMode) updateMenuState()
        findNextMenuItem?.isEnabled = enabled
        findPrevMenuItem?.isEnabled = enabled
        menuItemReplace?.isEnabled = enabled
        menuItemFind?.isEnabled = enabled
    }

    override fun onCommand(action: ViewAction, vararg args: Any?) {
        when (action) {
            ViewAction.CLICK_RIGHT_MENU -> {
                val popup = popupWindow
                // The options open below this class's toolbar only when the popup exists, is not
                // showing and the toolbar is visible; a null popup falls through to super.
                if (popup != null && !popup.isShowing && isToolbarVisible) {
                    toolbar?.let { showOptionsBelow(it) }
                } else {
                    super.onCommand(action, *args)
                }
            }

            else -> {
                super.onCommand(action, *args)
            }
        }
    }
}
