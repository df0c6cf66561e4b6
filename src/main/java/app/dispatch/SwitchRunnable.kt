/*
 * Runs one of a fixed set of small deferred tasks from a single Runnable class. The id chosen at
 * construction picks a branch, and that branch casts the untyped slot to the type it expects, so
 * an id paired with a slot of another type throws ClassCastException when run. The branches show
 * the soft keyboard, request layouts, cancel or flag work, update dialog buttons, publish marked
 * pending values to a ResultListener and send delayed lifecycle pause and stop events. Any id
 * outside 0 through 28, negatives included, falls to the last branch and treats the slot as a
 * HyperlinkDialog.
 */
package app.dispatch

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import app.backgesture.BackCallbackRegistrar
import app.backgesture.BackGestureListener
import app.bookmark.BookmarkDialogFragment
import app.callback.DeferredAction
import app.chart.ChartDataDialog
import app.common.ValueTriple
import app.dialog.CancellableRequest
import app.filename.PdfDataDialogFragment
import app.filename.PdfMergeDialogFragment
import app.filename.PdfSplitDialogFragment
import app.filename.SaveAsDialogFragment
import app.export.ExportDialogFragment
import app.hyperlink.HyperlinkDialog
import app.metadata.MapHolder
import app.metadata.ResultListener
import app.metadata.SyncHolder
import app.numberinput.MaxLengthDialogFragment
import app.numberinput.MaxLengthFilterListener
import app.sheet.formatting.ConditionalFormatDialog
import app.sheet.formatting.RuleListDialog
import app.sheet.AutoFilterSheetFragment
import app.ui.SheetSettler
import async.dispatch.UseCaseTask
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.navigation.NavigationView
import com.google.android.material.sidesheet.SideSheetBehavior
import com.privenex.common.widget.WheelButton
import com.privenex.branovex.R
import com.privenex.branovex.common.WheelButtonVertical
import com.privenex.polariswidget.ribbon.controls.RibbonSpin
import com.privenex.util.CMLog
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicMarkableReference
import unnamed.CfRuleListAdapter
import unnamed.KeyboardUtils
import unnamed.MainInlineMenu
import kotlinx.coroutines.Job
import unnamed.Decoder

/** Runs one of several small deferred actions on [slot], selected by [id]. */
class SwitchRunnable(val id: Int, val slot: Any?) : Runnable {
    /**
     * The runnable keeps no state of its own, and every branch rereads the slot when run, so
     * running the same instance twice repeats side effects such as a keyboard request or a
     * lifecycle event.
     */
    override fun run() {
        when (id) {
            0 -> (slot as WheelButton).syncSelection()
            1 -> {
                val pending = slot as Decoder
                // When a dialog is set, focus is read from the dialog's own window; otherwise it
                // is read from the activity's. Activity focus would not see a field inside a
                // dialog's window.
                val dialog = pending.dialog as Dialog?
                val currentFocus: View? =
                    if (dialog == null) {
                        (pending.activity as Activity).currentFocus
                    } else {
                        dialog.currentFocus
                    }
                // With no focused view the request is dropped, not retried.
                if (currentFocus != null) {
                    (pending.inputMethodManager as InputMethodManager).showSoftInput(currentFocus, pending.flags)
                }
            }
            2 -> (slot as UseCaseTask).invoke()
            3 -> (slot as WheelButtonVertical).refreshSelection()
            // The font-size spin.
            4 -> (slot as RibbonSpin).updateState()
            // Material keeps the button's own deferred step private: the button is laid out again.
            5 -> (slot as MaterialButton).requestLayout()
            6 -> {
                val holder = slot as CancellableRequest
                val ref = holder.markedRef as AtomicMarkableReference<Any?>
                var value: String? = null
                // marked starts true and is cleared only when the mark is found unset, so a run
                // that follows a successful one writes nothing.
                var marked = true
                // Take the pending value and clear the mark under the lock.
                synchronized(ref) {
                    // The check and the clear happen in one block on ref's monitor, so of two runs
                    // that both lock it, only the first sees the mark set.
                    if (ref.isMarked) {
                        // The value may be null; a marked null is still written through to the
                        // listener.
                        value = ref.reference as String?
                        ref.set(value, false)
                    } else {
                        marked = false
                    }
                }
                // The write happens after the lock is released, so the listener is never called
                // while ref is held.
                if (marked) {
                    (holder.provider as ResultListener).writeValue(holder.key as String, value)
                }
            }
            7 -> {
                val holder = slot as SyncHolder
                // pendingRef is cleared before the mark is checked, so its content is dropped even
                // when nothing ends up being written.
                holder.pendingRef.set(null)
                val resolved: Map<String, String>? =
                    synchronized(holder) {
                        // The locks nest as holder, then keys. The map is copied while keys is
                        // locked, so later changes to keys.map do not reach the snapshot, and the
                        // copy is wrapped as unmodifiable before it goes to the listener.
                        if (holder.ref.isMarked) {
                            val keys = holder.ref.reference as MapHolder
                            val snapshot =
                                synchronized(keys) {
                                    Collections.unmodifiableMap(HashMap(keys.map))
                                }
                            // Clearing the mark keeps the same reference, so a later run writes
                            // only after something marks it again.
                            holder.ref.set(holder.ref.reference, false)
                            snapshot
                        } else {
                            null
                        }
                    }
                // A null here means the mark was unset, and no write follows.
                if (resolved != null) {
                    val req = holder.request
                    (req.provider as ResultListener).writeMap(req.key as String, resolved, holder.tag)
                }
            }
            8 -> (slot as CarouselLayoutManager).requestLayout()
            9 -> {
                val dialog = slot as AutoFilterSheetFragment
                // Done is enabled exactly when at least one item is selected; an empty selection
                // disables it.
                dialog.setDoneButtonEnable(!dialog.getSelectedItems().isEmpty())
            }
            10 -> {
                val menu = slot as MainInlineMenu
                val fragment = menu.viewerFragment
                // Nothing happens once the viewer is finishing or no show is pending (showWithDelay
                // clears dismissPending; a touch that dismisses sets it). The menu is shown only
                // when it has at least one item and `canShow` agrees.
                if (fragment != null && !fragment.isFinishCalled() && !menu.dismissPending) {
                    // reset runs whenever the show is still wanted, even when the anchor turns out
                    // to be missing and nothing is shown.
                    menu.reset()
                    if (menu.selectionInfo != null && menu.anchorView != null) {
                        menu.onShow()
                        val items = menu.menuItems
                        // With a null or empty item list, or with canShow false, onShow has
                        // already run but show is skipped.
                        if (items != null && items.size > 0 && menu.canShow()) {
                            menu.show()
                        }
                    } else {
                        CMLog.e("MainInlineMenu", "[showFromWaitRunnable] mBaseObject or parentView is null.")
                    }
                }
            }
            11 -> {
                val fragment = slot as BookmarkDialogFragment
                val callback = fragment.selectionHelper
                if (callback != null) {
                    // When the helper exists, its swipe limit becomes the bookmark swipe button
                    // width dimension, converted to pixels.
                    callback.maxSwipeOffset =
                        fragment.resources.getDimensionPixelSize(R.dimen.bookmark_swipe_button_width)
                }
            }
            12 -> {
                val view = slot as View
                // getSystemService may return null, and the keyboard request is then skipped
                // without a message.
                view.context.getSystemService(InputMethodManager::class.java)
                    ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            // Scrolls to the right end of the content.
            13 -> (slot as HorizontalScrollView).fullScroll(View.FOCUS_RIGHT)
            14 -> {
                val fragment = slot as MaxLengthDialogFragment
                val editText: TextView? = fragment.editText
                if (editText != null) {
                    val maxValue = fragment.maxValue
                    // Allow one more character than the digits of the maximum.
                    val length = maxValue.toString().length + 1
                    val filter = InputFilter.LengthFilter(length)
                    val input = fragment.editText
                    val dialog = fragment.dialog as AlertDialog
                    val button: Button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    // This replaces any filters already on the field. Android applies the filters
                    // in array order, so the listener filter only sees input that the length
                    // filter has already cut.
                    editText.filters =
                        arrayOf<InputFilter>(filter, MaxLengthFilterListener(fragment, maxValue, input, button))
                }
            }
            15 -> {
                val backOrchestrator = slot as ValueTriple
                // The drawer's back orchestrator: its registrar, back listener and view.
                val handler = backOrchestrator.first as BackCallbackRegistrar?
                handler?.registerCallback(backOrchestrator.second as BackGestureListener, backOrchestrator.third as NavigationView, true)
            }
            16 -> {
                val dialog = slot as ConditionalFormatDialog
                // A missing field counts as empty because TextUtils.isEmpty treats null as empty,
                // so OK is enabled only when both fields hold text.
                val enabled =
                    !TextUtils.isEmpty(dialog.firstValueEdit?.text) && !TextUtils.isEmpty(dialog.secondValueEdit?.text)
                dialog.setOkButtonEnabled(enabled)
            }
            17 -> {
                val dialog = slot as RuleListDialog
                val callback = dialog.dragHelper
                if (callback != null) {
                    // The swipe limit comes from the attached adapter's buttonsWidth; the helper
                    // is updated only when it exists.
                    callback.maxSwipeOffset = (dialog.recyclerView?.adapter as CfRuleListAdapter).buttonsWidth
                }
            }
            // A null job is skipped; cancel(null) cancels with the default cancellation cause.
            18 -> (slot as Job?)?.cancel(null)
            // The flag is only ever set to true here, never reset.
            19 -> (slot as AtomicBoolean).set(true)
            20 -> (slot as DeferredAction).invoke()
            // Done is disabled without any check.
            21 -> (slot as ChartDataDialog).setDoneButtonEnable(false)
            22 -> {
                val dialog = slot as ExportDialogFragment
                // The steps run in order: the done state is computed from the current text, then
                // the keyboard opens, then the folder path is shown.
                dialog.updateDoneStateFor(dialog.editText?.text.toString())
                val edit = dialog.editText
                KeyboardUtils.showKeyboard(edit, edit)
                dialog.setFolderPath(dialog.pathInfo.path)
            }
            23 -> {
                val dialog = slot as SaveAsDialogFragment
                // An invalid name shows the attention view and disables Done. A valid name enables
                // Done but leaves the attention view as it was.
                if (dialog.isValidFileName(dialog.fileNameEditText?.text.toString())) {
                    dialog.setDoneButtonEnable(true)
                } else {
                    dialog.attentionLayoutView?.visibility = View.VISIBLE
                    dialog.setDoneButtonEnable(false)
                }
                val edit = dialog.fileNameEditText
                KeyboardUtils.showKeyboard(edit, edit)
                dialog.setFolderPathText(dialog.saveAsState.path)
            }
            24 -> {
                val dialog = slot as PdfDataDialogFragment
                val valid =
                    when (dialog.dataType) {
                        "pdf_export_form_data", "pdf_export_annotation_data" ->
                            dialog.isNameAvailable(dialog.fileNameEditText?.text.toString())
                        "pdf_import_form_data", "pdf_import_annotation_data" ->
                            dialog.isNameTaken(dialog.fileNameEditText?.text.toString())
                        else -> false
                    }
                if (valid) {
                    dialog.setDoneButtonEnable(true)
                } else {
                    dialog.attentionLayoutView?.visibility = View.VISIBLE
                    dialog.setDoneButtonEnable(false)
                }
                val edit = dialog.fileNameEditText
                KeyboardUtils.showKeyboard(edit, edit)
                dialog.setFolderPathText(dialog.saveAsState.path)
            }
            25 -> {
                val dialog = slot as PdfMergeDialogFragment
                // The save location is reset to the first entry before the path text is set.
                dialog.saveLocationSpinner?.setSelection(0)
                dialog.setFolderPathText(dialog.`pathState$delegate`.value as String)
            }
            26 -> {
                val dialog = slot as PdfSplitDialogFragment
                val edit = dialog.fileNameEditText
                KeyboardUtils.showKeyboard(edit, edit)
                dialog.setFolderPathText(dialog.`pathState$delegate`.value as String)
                // Here the attention view is always shown, with the split save hint, whereas the
                // save-as branches show it only for an invalid name.
                dialog.attentionLayoutView?.setText(R.string.pdf_split_save_hint)
                dialog.attentionLayoutView?.visibility = View.VISIBLE
            }
            27 -> {
                // Send the delayed pause and stop events once nothing is resumed or started.
                val owner = slot as ProcessLifecycleState
                val resumed = owner.resumedCounter
                val registry: LifecycleRegistry = owner.registry
                // For example, with resumed 0 and started 1, only pause is sent. A later run with
                // started 0 then sends stop, because pauseSent stays true from the earlier run.
                if (resumed == 0) {
                    owner.pauseSent = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                // `pauseSent` must be set, either in this run or an earlier one, so the stop event
                // never goes out before the pause event.
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    // stopSent is set only after the stop event has been dispatched.
                    owner.stopSent = true
                }
            }
            28 -> {
                val settler = slot as SheetSettler
                // posted is cleared before the state check, so it ends false whether or not the
                // state changes.
                settler.posted = false
                val behavior = settler.sheet as SideSheetBehavior<*>
                // Material keeps the sheet's drag helper and state setter private: a sheet that is
                // still settling (state 2) is sent on to the pending state.
                if (behavior.state == 2) {
                    behavior.state = settler.pendingState
                }
            }
            else -> {
                val dialog = slot as HyperlinkDialog
                // Done follows isInputValid on every run, enabling or disabling it.
                dialog.setDoneButtonEnable(dialog.isInputValid())
            }
        }
    }
}
