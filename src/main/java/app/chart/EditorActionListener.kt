/*
 * Handles editor actions from text fields on several screens through one listener class, where
 * kind picks the branch and the type target is cast to. Each branch checks the action id, or for
 * the chart dialog also a hardware Enter press, and calls into its target. Returning true consumes
 * the action, while false leaves the field's own handling to run, which several branches do even
 * after acting.
 */
package app.chart

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.enroll.TextInputFragment
import app.hyperlink.HyperlinkDialog
import app.hyperlink.HyperlinkUrlFragment
import app.password.PasswordConfirmFragment
import app.password.PasswordFragmentBase
import app.prompt.PromptForm
import app.ui.BackupResetFragment
import app.ui.FormScreen
import dialogs.UserNameDialog
import unnamed.DelayedActionRunnable
import unnamed.DocumentViewInfo
import unnamed.ReplaceBarController

/**
 * kind must match the type of target, since each branch casts target when an action arrives.
 */
class EditorActionListener(
    val kind: Int,
    val target: Any,
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (kind) {
            0 -> {
                // Commit the current cell and move the selection one row down
                val dialog = target as ChartDataDialog
                // Accepts Done, Next or the key-down of Enter, so a hardware keyboard also
                // commits; the key-up returns false.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT ||
                    (event != null && event.action == 0 && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Commits only when the field differs from the cell, so pressing Enter without
                    // typing adds nothing to edits.
                    if (dialog.selectedCell != null && dialog.selectedCell!!.text.toString().compareTo(dialog.editText?.text.toString()) != 0) {
                        dialog.commitCellEdit()
                    }
                    val selfBase = dialog.idBase
                    if (dialog.selectedCell != null) {
                        // Clears the old cell's header highlight before the selection may move.
                        dialog.setCellSelected(dialog.selectedCell!!.id - selfBase, false)
                    }
                    if (dialog.selectedCell != null) {
                        // Adding 100 keeps the column and steps one row down, 10302 to 10402; past
                        // the last row no view has that id and the selection stays.
                        val newId = dialog.selectedCell!!.id + 100
                        val newCell = dialog.rootView?.findViewById<TextView?>(newId)
                        if (newCell != null) {
                            // An empty target cell is named in the hint: 10402 gives column 2 and
                            // row 104 % 100 = 4, so (B4). A filled cell leaves the previous hint
                            // in place.
                            if (newCell.text.toString().isEmpty()) {
                                val column = newCell.id % 100
                                val row = newCell.id / 100 % 100
                                val newColLabel = dialog.getColumnLabel(column)
                                dialog.editText?.hint = "(" + newColLabel + row + ")"
                            }
                            dialog.selectedCell?.isSelected = false
                            dialog.selectedCell = newCell
                            newCell.isSelected = true
                            dialog.editText?.setText(dialog.selectedCell!!.text)
                            val editField = dialog.editText
                            if (editField != null) {
                                val currentText = editField.text
                                if (currentText != null) {
                                    val textLength = currentText.length
                                    dialog.editText?.setSelection(0, textLength)
                                }
                            }
                            val scroll = dialog.scrollView
                            if (scroll != null) {
                                // The scroll view gets the new cell as its target before
                                // scrollToTarget runs.
                                scroll.targetView = dialog.selectedCell
                            }
                            scroll?.scrollToTarget()
                        }
                    }
                    if (dialog.selectedCell != null) {
                        // Highlights the headers of whichever cell is selected now, the new one or
                        // the unchanged one.
                        dialog.setCellSelected(dialog.selectedCell!!.id - selfBase, true)
                    }
                    // Consumed so the field does not also run its default Done or Next handling.
                    return true
                }
                return false
            }
            1 -> {
                val dialog = target as HyperlinkDialog
                // Done moves the caret to the end of the display text, and false lets the default
                // Done handling follow.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val field = dialog.displayTextField
                    if (field != null) {
                        val text = field.text
                        val len = text!!.length
                        dialog.displayTextField?.setSelection(len)
                    }
                }
                return false
            }
            2 -> {
                val fragment = target as HyperlinkUrlFragment
                // Same as kind 1, for the address field.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val field = fragment.addressField
                    if (field != null) {
                        val text = field.text
                        val len = text!!.length
                        field.setSelection(len)
                    }
                }
                return false
            }
            3 -> {
                val form = target as PromptForm
                // Only Go submits the form, and the action still falls through to default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    form.submit()
                }
                return false
            }
            4 -> {
                val controller = target as ReplaceBarController
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The earlier search state is cleared on each Search press, before either
                    // branch below.
                    controller.clearSearch()
                    val docViewInfo = controller.docViewInfo
                    val wordDvInfo = docViewInfo as DocumentViewInfo
                    if (wordDvInfo.isMobileView || wordDvInfo.docTypeCode == 5) {
                        // In reflow mode or for doc type 5, the search is retried
                        // after 500 ms instead of starting now.
                        Handler(Looper.getMainLooper()).postDelayed(DelayedActionRunnable(controller, 2), 500L)
                    } else {
                        controller.performSearch(false)
                    }
                }
                return false
            }
            5 -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val fragment = target as PasswordFragmentBase
                    // The keyboard is hidden before submit, and the action is consumed.
                    fragment.hideKeyboard(v!!)
                    fragment.submit()
                    return true
                }
                return false
            }
            6 -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val fragment = target as PasswordConfirmFragment
                    fragment.hideKeyboard(v!!)
                    // Submission goes through the fragment's configure delegate rather than the
                    // fragment.
                    fragment.appPasswordConfigureDelegate.submitPassword()
                    return true
                }
                return false
            }
            7 -> {
                val dialog = target as UserNameDialog
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    dialog.saveUserName()
                    // The name is saved before the dialog closes.
                    dialog.dismiss()
                }
                return false
            }
            8 -> {
                if (actionId != EditorInfo.IME_ACTION_DONE) return false
                val fragment = target as TextInputFragment<*>
                // Empty text returns false, so Done does nothing beyond the field's default.
                if (!TextUtils.isEmpty(fragment.editText.text.toString())) {
                    fragment.onContinue()
                    return true
                }
                return false
            }
            9 -> {
                val formScreen = target as FormScreen
                // Accepts Send and also an unspecified action id.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    formScreen.submitPassword()
                    return true
                }
                return false
            }
            else -> {
                // Each kind not matched above, including 10 and up or negatives, lands here and
                // casts target to BackupResetFragment.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    val fragment = target as BackupResetFragment
                    // Submission waits until the reset control is enabled; otherwise the action is
                    // left unconsumed.
                    if (fragment.reset.isEnabled) {
                        fragment.submitConfirmationCode()
                        return true
                    }
                }
                return false
            }
        }
    }
}
