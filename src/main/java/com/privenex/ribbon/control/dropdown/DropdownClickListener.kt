/*
 * Routes clicks from many unrelated screens through one listener: the integer kind fixed at
 * construction picks a branch, and the target is cast to the type that branch expects. Each branch
 * reads or changes state on its target, such as showing or hiding a thumbnail panel, switching
 * find/replace mode, masking a password, validating a file name before submitting it, or expanding
 * a PDF bookmark row while keeping the adapter's pending list in step. Because kind and target
 * never change, a mismatched pair fails with a ClassCastException on the first click.
 */
package com.privenex.ribbon.control.dropdown

import android.content.res.Configuration
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.viewModelScope
import com.elrano.mobilecho.abl.core.ABLFileHandler
import com.elrano.mobilecho.app.activity.FirstRunActivity
import com.privenex.office.baseframe.EvBaseViewerFragment
import com.privenex.office.commands.UiSheetTabModeCommand
import com.privenex.branovex.R
import com.branovex.enterprise.function.garrozo.GarroZoMainActivity
import com.branovex.enterprise.function.garrozo.GarroZoSubActivity
import app.edit.ui.DetailsFragment
import app.edit.ui.EditFragment
import async.dispatch.Event
import app.dialogs.ConfirmDialog
import app.dialogs.FileNameDialog
import access.FileUtils
import app.coroutine.MenuManagerHolder
import app.coroutine.NodeReference
import app.coroutine.runDelayedTick
import app.browser.ActionFilterViewModel
import android.widget.PopupMenu
import inputfield.ClickTimeTracker
import inputfield.PasswordToggle
import inputfield.SearchField
import kotlinx.coroutines.launch
import app.enrollment.OnboardingFragment
import app.enrollment.ProductInfoDialogFragment
import app.password.IdleTimeoutFragment
import app.password.PasswordConfirmFragment
import app.dialog.size.SizeRotateDialog
import unnamed.AbstractThumbnailPanel
import unnamed.AppBarController
import unnamed.AppUtils
import unnamed.BookmarkAdapter
import unnamed.PdfBookmarkViewHolder
import unnamed.PdfBookmarkEntry
import unnamed.ReplaceBarController
import app.enroll.WelcomeFragment

// Shared click listener; [kind] selects the action performed on [target].
class DropdownClickListener(val kind: Int, val target: Any) : View.OnClickListener {

    /**
     * The else branch casts to PdfBookmarkViewHolder, so every kind outside 0 to 18 must be paired
     * with that target type.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> DdWordTableToText.handleClick(target as DdWordTableToText, view)
            1 -> run {
                val panel = target as AbstractThumbnailPanel
                val host = panel.documentHost
                // The open-button handler runs before the visibility check below, so the check
                // sees the layouts as that call leaves them.
                panel.documentHost.onClickSlideThumbnailOpenButton(view)

                val config = host.applicationContext.resources.configuration
                val orientation = config.orientation

                // If either layout is visible, the button rotates to 0 in portrait or 90 in
                // landscape and the panel is hidden; otherwise it rotates to 180 or 270 and the
                // host sets up its dummy view.
                if (panel.portRootLayout.visibility == View.VISIBLE || panel.landRootLayout.visibility == View.VISIBLE) {
                    if (orientation == Configuration.ORIENTATION_PORTRAIT)
                        // A ViewPropertyAnimator starts on its own on the next frame, so no
                        // start() call is needed here.
                        view.animate().rotation(0f).setInterpolator(AccelerateDecelerateInterpolator())
                    else
                        view.animate().rotation(90f).setInterpolator(AccelerateDecelerateInterpolator())

                    // The content description follows the same visible/hidden split as the
                    // rotation.
                    panel.thumbnailPanelBtn.contentDescription = host.applicationContext.getString(R.string.popup_str_slide_hide_cancel)
                    panel.hidePanel(true, true)
                } else {
                    if (orientation == Configuration.ORIENTATION_PORTRAIT)
                        view.animate().rotation(180f).setInterpolator(AccelerateDecelerateInterpolator())
                    else
                        view.animate().rotation(270f).setInterpolator(AccelerateDecelerateInterpolator())

                    panel.thumbnailPanelBtn.contentDescription = host.applicationContext.getString(R.string.popup_str_slide_hide)
                    panel.documentHost.setDummyViewForThumbnailPanel()
                }
            }
            2 -> run {
                val controller = target as ReplaceBarController
                // Only the search-option button reacts; any other view id with kind 2 does
                // nothing.
                if (view.id == R.id.list_search_option_button) {
                    controller.popupWindow?.dismiss()
                    // The popup is dismissed first, and the mode flag is flipped before the layout
                    // and menu are rebuilt, so both updates read the new mode.
                    controller.isReplaceMode = !controller.isReplaceMode
                    controller.updateLayout()
                    controller.updateMenuState()
                    if (controller.isReplaceMode) {
                        controller.titleView?.setText(R.string.dm_find_mode)
                    } else {
                        controller.titleView?.setText(R.string.dm_replace_mode)
                    }
                }
            }
            3 -> {
                val field = target as SearchField
                // When the input view is absent nothing is cleared and refresh is not called.
                if (field.input != null) {
                    field.input?.text?.clear()
                    field.refresh()
                }
            }
            4 -> {
                val tracker = target as ClickTimeTracker
                tracker.onClicked()
            }
            5 -> run {
                val toggle = target as PasswordToggle

                // The cursor end is saved before the transformation swap and restored after it; a
                // null password view ends the branch without a refresh.
                val position = toggle.passwordView?.selectionEnd ?: return@run
                // A PasswordTransformationMethod is removed to show plain text, and any other
                // value, null included, is replaced by the masking instance.
                if (toggle.passwordView?.transformationMethod is PasswordTransformationMethod) {
                    toggle.passwordView?.transformationMethod = null
                } else {
                    toggle.passwordView?.transformationMethod = PasswordTransformationMethod.getInstance()
                }

                // selectionEnd is -1 when there is no selection, so the selection is not restored
                // in that case.
                if (position >= 0) {
                    toggle.passwordView?.setSelection(position)
                }

                toggle.refresh()
            }
            6 -> {
                val dialog = target as FileNameDialog<*, *>
                val fileNameStr = dialog.input.text.toString()

                // The checks run in order and the first failure wins: empty name, then invalid
                // characters, then an existing child with that name; only a name that passes all
                // three is submitted.
                when {
                    // The empty-name message depends on whether the model's node reports an empty
                    // name.
                    TextUtils.isEmpty(fileNameStr) -> dialog.showError(
                        dialog.getString(
                            if ((dialog.model as NodeReference).isNameEmpty()) R.string.file_name_dialog_folder_name_empty else R.string.cloud_message_invalid_file_name
                        )
                    )

                    FileUtils.hasInvalidName(fileNameStr) -> dialog.showError(
                        dialog.getString(R.string.fm_msg_invalid_name, FileUtils.invalidCharsList())
                    )

                    // A non-null result means a node with this name was found under the model's
                    // node id.
                    ABLFileHandler.findChildNodeWithNameInParent(
                        fileNameStr,
                        (dialog.model as NodeReference).nodeId
                    ) != null -> dialog.showError(dialog.getString(R.string.cloud_error_duplicated_name))

                    else -> dialog.submitFileName()
                }
            }
            7 -> run {
                // Reading lazyModel.value creates the model on first access; progress is shown
                // before the tick starts, and launching in viewModelScope cancels the coroutine
                // when the model is cleared.
                val model = (target as ConfirmDialog).lazyModel.value as MenuManagerHolder
                model.showProgress()
                model.viewModelScope.launch { model.runDelayedTick() }
            }
            8 -> ((target as DetailsFragment).moreMenuLazy.value as PopupMenu).show()
            9 -> run {
                val fragment = target as EditFragment
                // Select-all is toggled before the count is updated, so the count reflects the new
                // selection.
                val model = fragment.editorViewModel.value as ActionFilterViewModel
                model.editManager.toggleSelectAll()
                model.updateSelectionCount()
            }
            10 -> {
                val controller = target as AppBarController
                val doc = controller.documentFrame
                // When documentFrame is null, the event is not forwarded.
                doc?.forwardActionBarEvent(2)
            }
            11 -> (target as ProductInfoDialogFragment).dismiss()
            12 -> {
                val activity = target as GarroZoMainActivity
                activity.finish()
            }
            13 -> {
                val activity = target as GarroZoSubActivity
                activity.finish()
            }
            14 -> run {
                val dialog = target as SizeRotateDialog
                // The checkbox is toggled first; only when it ends up checked is the field holding
                // the input method normalized, with width taking precedence over height, and
                // unchecking changes no value.
                dialog.keepRatioCheck?.toggle()
                dialog.keepRatioCheck?.apply {
                    if (isChecked) {
                        if (dialog.widthEditText?.isInputMethodTarget == true) {
                            dialog.normalizeInput(dialog.widthEditText)
                        } else if (dialog.heightEditText?.isInputMethodTarget == true) {
                            dialog.normalizeInput(dialog.heightEditText)
                        }
                    }
                }
            }
            15 -> {
                val fragment = target as EvBaseViewerFragment
                // The command result is keyed by the command class's fully qualified name and
                // carries "on" set to false.
                val bundle = AppUtils.createBooleanBundle("on", false)
                val value = UiSheetTabModeCommand::class.java.name
                fragment.onUiCommandResult(value, bundle)
            }
            16 -> {
                val dialog = target as PasswordConfirmFragment
                val delegate = dialog.appPasswordConfigureDelegate
                delegate.submitPassword()
            }
            // The change-password row: MainActivity opens PasswordCreateFragment on this event.
            17 -> (target as IdleTimeoutFragment).viewModel.loadingState.value = Event(Unit)
            18 -> {
                val fragment = target as WelcomeFragment
                (fragment.activity as FirstRunActivity).showFragment(OnboardingFragment())
            }
            else -> {
                val holder = target as PdfBookmarkViewHolder
                val adapter = holder.bookmarkAdapter

                // Queued messages with the adapter's message code are removed before the toggle,
                // so none of them runs after this tap.
                adapter.handler?.apply {
                    if (hasMessages(adapter.messageWhat)) {
                        removeMessages(adapter.messageWhat)
                    }
                }

                val bookmarkRecyclerView = adapter.recyclerView
                // The entry at the binding position is toggled first; the rotation, icon and
                // pending-list steps below read its selected flag after that call.
                bookmarkRecyclerView?.toggleItem(holder.bindingAdapterPosition)

                val expandButton = holder.expandButton
                // A selected entry turns the button to -180 degrees with the minus icon, and an
                // unselected one returns it to 0 with the plus icon.
                expandButton.animate().rotation(if ((adapter.items2[holder.bindingAdapterPosition] as PdfBookmarkEntry).selected) -180f else 0f).start()
                if ((adapter.items2[holder.bindingAdapterPosition] as PdfBookmarkEntry).selected) {
                    expandButton.setImageResource(R.drawable.p7_pn_ico_tree_minus)
                    // Add the entry only when no pending item refers to the same bookmark
                    if (adapter.pendingItems.none {
                            BookmarkAdapter.isSameBookmark((it as PdfBookmarkEntry).bookmarkItem, (adapter.items2[holder.bindingAdapterPosition] as PdfBookmarkEntry).bookmarkItem)
                        }) {
                        // Together with the removal below, this keeps at most one pending entry
                        // per bookmark, as judged by isSameBookmark.
                        adapter.pendingItems.add(adapter.items2[holder.bindingAdapterPosition])
                    }
                } else {
                    expandButton.setImageResource(R.drawable.p7_pn_ico_tree_plus)
                    // Only the first matching pending entry is removed, and the break stops the
                    // loop right after the list changes, so iteration never continues over the
                    // modified list.
                    for (entry in adapter.pendingItems) {
                        if (BookmarkAdapter.isSameBookmark((entry as PdfBookmarkEntry).bookmarkItem, (adapter.items2[holder.bindingAdapterPosition] as PdfBookmarkEntry).bookmarkItem)) {
                            adapter.pendingItems.remove(entry)
                            break
                        }
                    }
                }
            }
        }
    }
}
