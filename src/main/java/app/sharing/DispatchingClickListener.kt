/*
 * Routes a click to one of many unrelated handlers, chosen by the action code fixed at
 * construction, and casts the stored target to the type that code expects. Each branch works only
 * on that target and, in some cases, on the clicked view's id, tag or checked state. The work
 * ranges from closing dialogs, slide edits through the engine interface, bookmark creation and
 * navigation toggling to browser events, chart cell editing and static ribbon and dropdown
 * handlers. An action code paired with the wrong target type fails with ClassCastException on
 * click, and codes above 28 or below 0 all reach the table handler.
 */
package app.sharing

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.viewModelScope
import app.bookmark.BookmarkDialogFragment
import ui.breadcrumb.BreadcrumbLayout
import app.browser.ExportFilesAction
import app.browser.NodeActionsViewModel
import app.browser.SelectionChangeHandler
import app.camera.InitActionHandler
import app.chart.ChartDataDialog
import app.chart.OtherAxisOptionDialog
import app.edit.FabButtonData
import app.dialog2.FolderNameDialog
import app.dialog2.FolderNameDialogBuilder
import app.enrollment.presenter.DeviceEnrollChecker
import app.export.ExportDialogFragment
import app.export.FileNameConfirmListener
import app.filedialog.RenameDialog
import app.filedialog.SaveAsDialog
import app.hyperlink.HyperlinkDialog
import app.nodes.ConnectionType
import settings.ABLSettingsPasswordType as OpenMode
import app.filename.SaveAsDialog as SaveDialogFragment
import app.filename.FileNameConfirmListener as SaveFileNameConfirmListener
import app.settings.WifiSyncFragment
import app.settings.ActionDispatcher
import app.settings.AutoSyncIntervalSetting
import app.ui.dialog.BaseDialogFragment
import async.dispatch.Event
import abl.sync.OpenCommand
import abl.sync.OperationManager
import com.elrano.mobilecho.abl.app.BaseApplication
import com.elrano.mobilecho.app.AcronisAccessApplication
import com.elrano.mobilecho.app.activity.InitApplicationActivity
import com.elrano.mobilecho.app.activity.MainActivity
import com.elrano.mobilecho.app.polaris.ui.PolarisSaveAsActivity
import com.privenex.common.control.GUIStyleInfo
import com.privenex.common.toast.ToastManager
import com.privenex.common.widget.marker.CmPenDrawOptionsView
import com.privenex.common.widget.marker.PDFPenDrawOptionsView
import com.privenex.office.evengine.EvCommandRegistry
import com.privenex.branovex.R
import com.privenex.branovex.common.ClearEditText
import com.privenex.polariswidget.ribbon.controls.RibbonButton
import com.privenex.polariswidget.ribbon.controls.RibbonEditText
import com.privenex.polariswidget.ribbon.controls.RibbonSwitch
import com.privenex.polariswidget.ribbon.controls.RibbonToggleButton
import com.privenex.polariswidget.ribbon.fragment.RibbonControlDialogFragment
import com.privenex.ribbon.control.dropdown.DdHwpTableToText
import com.privenex.ribbon.control.dropdown.DdSheetHeaderFooter
import com.privenex.ribbon.control.dropdown.DdSlideFrameDistribute
import com.privenex.ribbon.control.dropdown.DdTable
import com.privenex.util.Utils
import kotlinx.coroutines.launch
import unnamed.ButtonListViewHolder
import unnamed.CommandIds
import unnamed.DocumentTypeResolver
import unnamed.EditAction
import unnamed.EngineFlagOption
import unnamed.KeyboardUtils
import unnamed.MainInlineMenu
import unnamed.SlideViewCallback
import unnamed.StateHolder
import unnamed.TextViewHolder
import unnamed.SlideThumbnailAdapter
import unnamed.ThumbnailPanelController
import unnamed.SlideThumbnailItem

/**
 * The action code and the target are set once and must agree; nothing checks the pairing until
 * onClick casts the target.
 */
internal class DispatchingClickListener(
    private val action: Int,
    private val target: Any
) : View.OnClickListener {

    public override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Export: the progress is shown before the action is built, as the view model's
                // own open-with does.
                val dialog = target as ShareLinkDialogFragment

                // The view model comes from the dialog's lazyState and must be a
                // NodeActionsViewModel, or the cast throws before the progress is shown.
                val viewModel = dialog.lazyState.value as NodeActionsViewModel
                viewModel.showProgress()

                // The selection handler is built over the same view model with 0 and is passed to
                // the export action as its callback.
                @Suppress("UNCHECKED_CAST")
                val action = ExportFilesAction(viewModel, SelectionChangeHandler(viewModel, 0) as (Any?) -> Unit)

                // The export runs in viewModelScope, so it outlives the dismiss below and is
                // cancelled when the view model is cleared.
                viewModel.viewModelScope.launch {
                    action.invoke(this)
                }

                dialog.dismiss()
            }

            // Codes 1 and 2 forward the click to the pen options view's own thickness handling.
            1 -> (target as CmPenDrawOptionsView).onThicknessChange(view)
            2 -> (target as PDFPenDrawOptionsView).thicknessClickListener.onClick(view)

            3 -> {
                val holder = target as TextViewHolder
                val adapter = holder.adapter
                val onClickListener = adapter.owner

                // The owner may be null, in which case no position is reported, but the adapter is
                // dismissed in either case.
                onClickListener?.onPositionSelected(holder.adapterPosition)

                adapter.dismiss()
            }

            4 -> {
                val controller = target as ThumbnailPanelController
                // The popup acts on the adapter's selected position, which is zero-based; the
                // engine page arguments below are derived from it as position + 1 or position + 2.
                val position = controller.thumbnailAdapter.selectedPosition

                when (view.id) {
                    R.id.slide_manage_popup_cut -> {
                        // Cut removes the thumbnail and refreshes the adapter before calling the
                        // engine, then sets pendingUpdate and closes the popup.
                        controller.removeSlideAt(position)
                        controller.notifyAdapterChanged()

                        val ev = EngineFlagOption.getInstance() as DocumentTypeResolver
                        val evInterface = ev.evInterface

                        val pageList = com.privenex.office.evengine.EV().pptslidePageList
                        // A fresh EV instance supplies the page list; for a selected position of 2
                        // the engine receives page 3.
                        evInterface.ISlideManage(8, position + 1, 0, 0, 0, pageList)

                        controller.pendingUpdate = true
                        controller.dismissPopup()
                    }

                    R.id.slide_manage_popup_copy -> {
                        // Copy leaves the thumbnail list as it is and only passes the one-based
                        // page to the engine, still setting pendingUpdate.
                        val ev = EngineFlagOption.getInstance() as DocumentTypeResolver

                        val pageList = com.privenex.office.evengine.EV().pptslidePageList
                        ev.evInterface.ISlideManage(7, position + 1, 0, 0, 0, pageList)

                        controller.pendingUpdate = true
                        controller.dismissPopup()
                    }

                    R.id.slide_manage_popup_paste -> {
                        val ev = EngineFlagOption.getInstance() as DocumentTypeResolver
                        // Paste ignores the selected position and goes through the engine's edit
                        // call instead of the slide manager, then calls the slide view callback's
                        // paste note check.
                        ev.evInterface.IEditDocument(8, 3, null, 0)

                        (controller.thumbnailFunction as SlideViewCallback).checkSlideNoteOnPaste()

                        controller.dismissPopup()
                    }

                    R.id.slide_manage_popup_delete -> {
                        // Delete removes the thumbnail like cut but does not set pendingUpdate;
                        // the engine gets two calls with the same one-based page.
                        controller.removeSlideAt(position)
                        controller.notifyAdapterChanged()

                        val ev = EngineFlagOption.getInstance() as DocumentTypeResolver
                        val pos = position + 1
                        val evInterface = ev.evInterface

                        val pageList = com.privenex.office.evengine.EV().pptslidePageList
                        evInterface.ISlideManage(2, pos, 7, 0, 0, pageList)
                        evInterface.IMovePage(6, pos)

                        controller.dismissPopup()
                    }

                    R.id.slide_manage_popup_duplication -> {
                        val ev = EngineFlagOption.getInstance() as DocumentTypeResolver

                        val pageList = com.privenex.office.evengine.EV().pptslidePageList
                        // Duplication passes the selected page to the slide manager and the page
                        // after it to IMovePage: a selected position of 0 gives page 1 to the
                        // first call and page 2 to the second.
                        ev.evInterface.ISlideManage(0, position + 1, 7, 0, 0, pageList)
                        ev.evInterface.IMovePage(6, position + 2)

                        controller.scheduleAutoHide(0)
                        controller.dismissPopup()
                    }

                    R.id.slide_manage_popup_hide -> {
                        val items = (controller.thumbnailAdapter as SlideThumbnailAdapter).items
                        // Hide flips the item's flag in place on the adapter's item list, which
                        // must hold SlideThumbnailItem entries.
                        val slideItem = items[position] as SlideThumbnailItem

                        slideItem.isHidden = !slideItem.isHidden
                        controller.notifyAdapterChanged()

                        // The item is read again after the flip, so the bundle carries the new
                        // state: hiding a visible slide at position 3 sends slide-page 4 with on
                        // set to true.
                        val item = controller.thumbnailAdapter.items[position] as SlideThumbnailItem
                        val hidden = item.isHidden

                        val bundle = Bundle().apply {
                            putInt("slide-page", position + 1)
                            putBoolean("on", hidden)
                        }

                        controller.thumbnailFunction.onCommand(CommandIds.SLIDE_HIDE_COMMAND, bundle)

                        controller.scheduleAutoHide(0)
                        controller.dismissPopup()
                    }

                    else -> if (view.id == R.id.slide_manage_popup_layout) {
                        (controller.thumbnailFunction as SlideViewCallback).createThumbnailPopup(false)
                    } else {
                        // Any other view id closes the popup; the layout id, checked just above,
                        // opens a new thumbnail popup and leaves this one open.
                        controller.dismissPopup()
                    }
                }
            }

            5 -> {
                val saveAsDialog = target as SaveAsDialog
                // Cancel dismisses the dialog and then ends the hosting activity with
                // RESULT_CANCELED; the host must be a PolarisSaveAsActivity or the cast throws.
                saveAsDialog.dismiss()

                val saveAsActivity = saveAsDialog.requireActivity() as PolarisSaveAsActivity

                saveAsActivity.setResult(Activity.RESULT_CANCELED)
                saveAsActivity.finish()
            }

            6 -> {
                val renameDialog = target as RenameDialog
                // The rename dialog cancels the same way as the save-as branch above.
                renameDialog.dismiss()

                val saveAsActivity = renameDialog.requireActivity() as PolarisSaveAsActivity

                saveAsActivity.setResult(Activity.RESULT_CANCELED)
                saveAsActivity.finish()
            }

            7 -> {
                val isChecked = (view as SwitchCompat).isChecked
                val presenter = (target as WifiSyncFragment).presenter

                val autoSyncIntervalSetting = presenter as AutoSyncIntervalSetting
                // Only the switch's checked state matters; it is written straight to the app
                // settings as the Wi-Fi-only auto sync flag.
                BaseApplication.getSettings().setAutoSyncWifiOnly(isChecked)
            }

            8 -> {
                val inlineMenu = target as MainInlineMenu
                // The action comes from the clicked view's tag, which may be null and is passed on
                // as it is.
                inlineMenu.execute(view.tag as EditAction?)
            }

            9 -> {
                val dialog = target as BaseDialogFragment
                dialog.dismiss()
            }

            10 -> {
                val dialogFragment = target as BookmarkDialogFragment
                // If the edit text is null the name becomes the text "null", because toString is
                // called on the nullable result.
                val addBookmarkName = dialogFragment.bookmarkEditText?.text.toString()
                val bookmarks = dialogFragment.bookmarks

                var i = 0
                val count = bookmarks.size

                // Scans the loaded bookmarks for a case-insensitive name match; the first match
                // shows an alert and returns, so nothing is added.
                while (i < count) {
                    val item = bookmarks[i] as StateHolder

                    if (item.text.equals(addBookmarkName, true)) {
                        val dialog = FolderNameDialogBuilder(dialogFragment.activity, Utils.getAlertDialogTheme(dialogFragment.styleType)).apply {
                            setTitle("")
                            setMessage(R.string.word_bookmark_msg_exist_name)
                            setPositiveButton(R.string.cm_btn_ok, null)
                        }.show()

                        dialogFragment.alertDialog = dialog
                        // show may return null, hence the safe call; when the alert exists,
                        // touches outside it do not close it.
                        dialog?.setCanceledOnTouchOutside(false)

                        return
                    }

                    i++
                }

                // Reached only when no name matched: the engine adds the bookmark, then the local
                // list is cleared and rebuilt by loadBookmarks before the adapter, the toast and
                // the visibility are updated.
                dialogFragment.evInterface.IBookmarkEditor(0, addBookmarkName)

                dialogFragment.bookmarks.clear()
                dialogFragment.loadBookmarks()

                dialogFragment.bookmarkAdapter?.notifyDataSetChanged()
                ToastManager.shared.show(dialogFragment, R.string.dm_result_bookmarkaddd)
                dialogFragment.updateVisibility()
            }

            11 -> {
                val layout = target as BreadcrumbLayout

                // In edit mode the click does nothing (the button is hidden then). Otherwise it
                // toggles the navigation, recording the new state before closing or opening.
                if (!layout.editMode) {
                    val listener = layout.listener

                    if ((listener as MainActivity).navController.isOpen()) {
                        (listener as MainActivity).updateAccessState(false)
                        (listener as MainActivity).navController.close()
                    } else {
                        (listener as MainActivity).updateAccessState(true)
                        (listener as MainActivity).navController.open()
                    }
                }
            }

            12 -> {
                AcronisAccessApplication.getInstance()
                // App mode is set to 0 before the enrollment listener is registered.
                BaseApplication.getSettings().setAppMode(0)

                val activity = target as InitApplicationActivity
                val ablController = activity.state as DeviceEnrollChecker
                val actionHandler = InitActionHandler(activity, activity)

                // The activity's state must be a DeviceEnrollChecker: its user request listener
                // backs the open command, and the checker together with a new InitActionHandler
                // over this activity goes to the dispatcher.
                OperationManager.instance.addListener(
                    OpenCommand(ablController.userRequestListener, "Remember the ELF", OpenMode.ABLSettingsPasswordTypeApp),
                    ActionDispatcher(ablController, actionHandler, 2)
                )

                val deviceEnrollChecker = activity.state as DeviceEnrollChecker
            }

            13 -> {
                val coordinator = (target as MainActivity).mainCoordinator
                val browser = coordinator.dataSourceManager

                // The network page raises only the network event. Otherwise, the create options
                // are built from what the current folder allows.
                if (browser.currentState().getNodeType() == ConnectionType.NETWORK) {
                    coordinator.networkActionEvent.value = Event(Unit)
                } else {
                    val createActionEvent = coordinator.createActionEvent
                    val properties = browser.currentFolder().properties
                    // The options carry the current node id and whether the folder allows editing
                    // documents and creating folders.
                    val createOptions = FabButtonData(browser.currentNodeId(), properties.canEditDocuments(), properties.canCreateFolders())
                    createActionEvent.value = Event(createOptions)
                }
            }

            14 -> {
                val chartViewDialog = target as ChartDataDialog
                val editText = chartViewDialog.editText

                // A click on the edit text itself only restores its normal text color; any other
                // view is treated as a grid cell and selected.
                if (editText != null && view.id == editText.id) {
                    editText.setTextColor(chartViewDialog.resources.getColor(R.color.cm_edit_text_normal, null))
                } else {
                    view.isSelected = true

                    val previousCell = chartViewDialog.selectedCell
                    val cellIdBase = chartViewDialog.idBase

                    // Moving from a different cell deselects it and commits the edit only when the
                    // edit text differs from that cell's text; selectedCell still points to the
                    // old cell at this point.
                    if (previousCell != null && view.id != previousCell.id) {
                        previousCell.isSelected = false
                        // The dialog's selection state is keyed by id - idBase, both here and for
                        // the new cell below.
                        chartViewDialog.setCellSelected(previousCell.id - cellIdBase, false)

                        val text = chartViewDialog.selectedCell?.text.toString()

                        // Same data Validate.
                        if (text.compareTo(chartViewDialog.editText?.text.toString()) != 0) {
                            chartViewDialog.commitCellEdit()
                        }
                    }

                    val selectedTextView = view as TextView

                    if (selectedTextView.text.toString().isEmpty()) {
                        // Cell ids encode position in decimal: id 10305 gives column 10305 % 100 =
                        // 5 and row 10305 / 100 % 100 = 3, so an empty cell's hint shows column
                        // 5's label followed by 3.
                        val columnIndex = view.id % 100
                        val rowIndex = view.id / 100 % 100
                        val columnName = chartViewDialog.getColumnLabel(columnIndex)

                        chartViewDialog.editText?.hint = "($columnName$rowIndex)"
                    }

                    chartViewDialog.selectedCell = selectedTextView
                    chartViewDialog.setCellSelected(selectedTextView.id - cellIdBase, true)

                    val chartValue = chartViewDialog.selectedCell?.text
                    // The edit text mirrors the new cell and selects all of its text, so typing
                    // replaces the value.
                    chartViewDialog.editText?.setText(chartValue)

                    chartViewDialog.editText?.text?.let { text ->
                        chartViewDialog.editText?.setSelection(0, text.length)
                    }

                    chartViewDialog.scrollView?.let {
                        it.targetView = chartViewDialog.selectedCell
                    }

                    // Signed decimal input, except plain text for ids 10102..10119 and the first column
                    val inputType = if ((view.id < 10102 || view.id > 10119) && view.id % 100 != 1) 12290 else 1
                    // For example, id 10105 falls in the range and gets plain text, 10301 is in
                    // the first column and gets plain text, and 10305 gets the signed decimal
                    // type.
                    chartViewDialog.editText?.inputType = inputType

                    // Shows the keyboard and focuses the edit text, which must be a ClearEditText
                    // for these casts.
                    KeyboardUtils.showKeyboard(chartViewDialog.editText as ClearEditText?, chartViewDialog.editText as ClearEditText?)

                    chartViewDialog.editText?.requestFocus()
                }
            }

            15 -> {
                val otherAxisOptionDialog = target as OtherAxisOptionDialog
                val switch = otherAxisOptionDialog.labelSwitch

                // The wheels follow the label switch; a missing switch counts as off and disables
                // them.
                otherAxisOptionDialog.setWheelsEnabled(switch?.isChecked ?: false)
            }

            16 -> {
                val viewHolder = target as ButtonListViewHolder

                when (view) {
                    // Matches the clicked view by identity: the clickable area calls
                    // setRightIconRes, the left button onItemClick and the right button
                    // setLeftIconRes, each with the binding position; any other view does nothing.
                    viewHolder.clickableView -> viewHolder.setRightIconRes(viewHolder.bindingAdapterPosition)
                    viewHolder.leftButton -> viewHolder.onItemClick(viewHolder.bindingAdapterPosition)
                    viewHolder.rightButton -> viewHolder.setLeftIconRes(viewHolder.bindingAdapterPosition)
                }
            }

            17 -> {
                val dialogFragment = target as ExportDialogFragment
                val guiTypeFromDocType = GUIStyleInfo.convertDocTypeToStyleType(dialogFragment.docType)

                // Opens a folder name dialog at the export's current path, themed from the
                // document type, whose confirm listener reports back to this fragment; the dialog
                // is stored on the fragment before it is shown.
                val folderNameDialog = FolderNameDialog(
                    dialogFragment.requireContext(),
                    dialogFragment.pathInfo.path,
                    FileNameConfirmListener(dialogFragment),
                    Utils.getAlertDialogTheme(guiTypeFromDocType)
                )

                dialogFragment.dialog = folderNameDialog
                dialogFragment.dialog!!.show()
            }

            18 -> {
                val dialogFragment = target as SaveDialogFragment
                val guiTypeFromDocType = GUIStyleInfo.convertDocTypeToStyleType(dialogFragment.docType)

                // Same flow as the export branch, but for the save-as fragment: the path comes
                // from saveAsState and the dialog is stored in alertDialog.
                val folderNameDialog = FolderNameDialog(
                    dialogFragment.requireContext(),
                    dialogFragment.saveAsState.path,
                    SaveFileNameConfirmListener(dialogFragment),
                    Utils.getAlertDialogTheme(guiTypeFromDocType)
                )

                dialogFragment.alertDialog = folderNameDialog
                dialogFragment.alertDialog!!.show()
            }

            19 -> {
                val hyperlinkDialog = target as HyperlinkDialog
                val id = view.id

                // Only the delete button acts: link type 2 uses its own command id and any other
                // type uses the general hyperlink command, both with a delete bundle, and the
                // dialog then closes.
                if (id == R.id.hyperlink_delete_button) {
                    val linkType = hyperlinkDialog.linkTypeValue
                    val commandRegistry = EvCommandRegistry.getInstance()
                    val bundle = KeyboardUtils.createCommand("delete")

                    if (linkType == 2) {
                        commandRegistry.executeCommand(CommandIds.HYPERLINK_TYPE2_COMMAND, bundle)
                    } else {
                        commandRegistry.executeCommand(CommandIds.HYPERLINK_COMMAND, bundle)
                    }

                    hyperlinkDialog.dismiss()
                }
            }

            20 -> {
                (target as com.google.android.material.datepicker.l_2).l()
                throw NullPointerException()
            }

            // Codes 21 to 28 hand the target and the view to static handlers on each control
            // class; any other code is taken as a DdTable click.
            21 -> RibbonButton.handleClick(target as RibbonButton, view)
            22 -> RibbonEditText.handleClick(target as RibbonEditText, view)
            23 -> RibbonSwitch.handleClick(target as RibbonSwitch, view)
            24 -> RibbonToggleButton.handleClick(target as RibbonToggleButton, view)
            25 -> RibbonControlDialogFragment.handlePopBackStackClick(target as RibbonControlDialogFragment, view)
            26 -> DdHwpTableToText.handleClick(target as DdHwpTableToText, view)
            27 -> DdSheetHeaderFooter.onApplyClick(target as DdSheetHeaderFooter, view)
            28 -> DdSlideFrameDistribute.onApplyClick(target as DdSlideFrameDistribute, view)
            else -> DdTable.handleClick(target as DdTable, view)
        }
    }
}
