/*
 * Routes a button click from many different dialogs through one listener class. An integer case id
 * picks the branch, and each branch casts the stored target to the dialog or host type it expects.
 * From there a branch does one of four things: reads the dialog's input widgets and posts a Bundle
 * through the parent fragment manager's fragment-result API, calls the document engine directly,
 * delegates to a static handler on the target's class, or drives a view model. The listener keeps
 * no state of its own beyond the case id and target fixed at construction.
 */
package app.dialog.listener

import abl.source.ABLSourceSyncType
import abl.sync.ActionResult
import abl.sync.ConflictDialogType
import abl.sync.SyncCommand
import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import app.ui.UiHelpers
import android.text.TextUtils
import android.webkit.URLUtil
import androidx.core.app.ActivityCompat
import androidx.lifecycle.viewModelScope
import app.browser.SyncSettingsViewModel
import app.browser.MessageDialog
import app.browser.NodeActionsViewModel
import app.browser.SendItemsCommand
import app.camera.PermissionReason
import app.cellformat.MaxLengthDialogFragment
import app.chart.ChartAxisTitleDialog
import app.chart.ChartTitleDialog
import app.contents.UpdateContentsDialog
import app.dialog.size.SizeRotateDialog
import app.dialog2.RestrictViewSetup
import app.edit.AddSourceResult
import app.enrollment.IdpFailureDialogFragment
import app.export.ExportRangeDialog
import app.memo.MemoThreadDialog
import app.memo.SlideMemoEditor
import app.password.IdleTimeoutFragment
import app.pdf.dialog.TextInputDialogFragment
import app.pdf.split.ValidityListener
import app.coroutine.SyncManagerHolder
import app.dialog.ConfirmListener
import app.sheet.formatting.ConditionalFormatDialog
import app.sidemenu.NodeMenuFragment
import app.table.QuickTableDialog
import app.table.TableSplitDialog
import app.dialog.OnlineVideoDialog
import com.elrano.mobilecho.R
import com.elrano.mobilecho.app.activity.MainActivity
import app.dialogs.AlertMessageDialog
import com.elrano.mobilecho.app.dialog.ConfirmationDialog
import app.dialogs.ExitConfirmDialogFragment
import app.dialogs.FileNameDialog
import app.dialogs.InfoDialogFragment
import app.dialogs.NonCancelableDialogFragment
import app.dialogs.AddSyncFolderDialog
import app.dialogs.ServerAddressDialogFragment
import com.privenex.common.toast.ToastManager
import com.privenex.document.hwp.HwpEditorFragment
import com.privenex.document.pdf.PdfEditorCallbacks
import com.privenex.document.pdf.PdfEditorFragment
import com.privenex.document.sheet.SheetEditorFragment
import com.privenex.office.evengine.EvInterface
import com.privenex.branovex.ResourceIds
import com.privenex.branovex.api.OfficeView
import com.privenex.polariswidget.ribbon.controls.RibbonEditText
import com.privenex.util.CMLog
import kotlinx.coroutines.launch
import unnamed.DocumentEngineProvider
import com.elrano.mobilecho.abl.core.JavaFileHandler
import com.elrano.mobilecho.abl.extension.ABLDeviceNode
import unnamed.ChartInfoProvider
import unnamed.CommandIds
import java.io.Serializable
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.roundToInt

/**
 * The caseId given at construction fixes the branch for the listener's lifetime, and target must
 * have the type that branch casts to, or the cast throws a ClassCastException when the button is
 * clicked. Any id outside 0 to 28 falls to the last branch, which needs an IdleTimeoutFragment.
 */
public class DialogClickListener(val caseId: Int, val target: Any?) : DialogInterface.OnClickListener {

    /**
     * The which argument is read only by the branches that tell buttons apart (11, 12, 16) or pass
     * it on to a delegate (0, 8, 9, 10). Every other branch runs the same way for whichever button
     * it is attached to.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (caseId) {
            0 -> HwpEditorFragment.runOpenCompleteDialogAction(this.target as HwpEditorFragment, dialog, which)
            1 -> (target as RestrictViewSetup).finishHost()
            2 -> {
                // The dialog's type string is passed back unchanged next to the scaled value, so
                // the listener for "cell_format" can tell which limit the value belongs to.
                val maxParam = (target as MaxLengthDialogFragment).type
                val result = Bundle()
                result.putString("type", maxParam)
                val valueEdit = target.editText
                // The text must parse as a float. It is scaled by 100 and truncated toward zero,
                // so "12.5" becomes 1250 and "0.019" becomes 1.
                val length = (valueEdit?.text.toString().toFloat() * 100).toInt()
                result.putInt("value", length)
                target.parentFragmentManager.setFragmentResult("cell_format", result)
            }

            3 -> {
                val type = (target as ConditionalFormatDialog).conditionTypeName
                val result = Bundle()
                result.putString("type", type)
                val values = ArrayList<String>()
                val firstValueEdit = target.firstValueEdit
                // Each value field is added only when it holds text, so an empty first field with
                // a filled second field yields a one-element array holding the second value.
                if (!TextUtils.isEmpty(firstValueEdit?.text)) {
                    values.add(firstValueEdit?.text.toString())
                }
                val secondValueEdit = target.secondValueEdit
                if (!TextUtils.isEmpty(secondValueEdit?.text)) {
                    values.add(secondValueEdit?.text.toString())
                }
                // The "value" key is left out of the bundle entirely when both fields are empty,
                // rather than being stored as an empty array.
                if (values.size > 0) {
                    result.putStringArray("value", values.toArray(arrayOfNulls<String>(0)) as Array<String>?)
                }
                // The result is posted before dismiss, so the listener registered for
                // "cell_conditional_formatting" receives it even though the dialog closes right
                // after.
                target.parentFragmentManager.setFragmentResult("cell_conditional_formatting", result)
                target.dismiss()
            }

            4 -> {
                val target = target as ChartAxisTitleDialog
                // Each axis title defaults to an empty string, so an axis whose switch is off or
                // missing is sent with a blank title instead of keeping its old one.
                var xTitle = ""
                var yTitle = ""
                val s_x_axis = target.xAxisSwitch
                if (s_x_axis != null && s_x_axis.isChecked) {
                    xTitle = target.xAxisEdit?.text.toString()
                }
                val s_y_axis = target.yAxisSwitch
                if (s_y_axis != null && s_y_axis.isChecked) {
                    yTitle = target.yAxisEdit?.text.toString()
                }
                val engine = (DocumentEngineProvider.getInstance() as ChartInfoProvider).rotationHelper
                // The current title info is read from the engine first, so any fields this branch
                // does not set keep their existing values when the structure is sent back.
                val titleInfo = engine.evInterface.IGetChartTitleInfo()
                // The mask is set to 12 before both axis strings are assigned and the structure is
                // passed back to IChartTitleModify.
                titleInfo.nModifyMask = 12
                titleInfo.szXTitle = xTitle
                titleInfo.szYTitle = yTitle
                engine.evInterface.IChartTitleModify(titleInfo)
            }

            5 -> {
                val target = target as ChartTitleDialog
                val s_title_switch = target.titleSwitch
                // A checked switch sends the edit text as the chart title. An unchecked or missing
                // switch sends an empty title under the same mask value, 2.
                if (s_title_switch != null && s_title_switch.isChecked) {
                    val title = target.titleEdit?.text.toString()
                    val engine = (DocumentEngineProvider.getInstance() as ChartInfoProvider).rotationHelper
                    val titleInfo = engine.evInterface.IGetChartTitleInfo()
                    titleInfo.nModifyMask = 2
                    titleInfo.szTitle = title
                    engine.evInterface.IChartTitleModify(titleInfo)
                } else {
                    val engine = (DocumentEngineProvider.getInstance() as ChartInfoProvider).rotationHelper
                    val titleInfo = engine.evInterface.IGetChartTitleInfo()
                    titleInfo.nModifyMask = 2
                    titleInfo.szTitle = ""
                    engine.evInterface.IChartTitleModify(titleInfo)
                }
            }

            6 -> {
                val target = target as UpdateContentsDialog
                val property = EvInterface.getInterface().EV().tableOfContentsEvent
                // The selection state of the entireTitle view decides the operation code, 2 when
                // selected and 3 otherwise, and it is written into the event object fetched from
                // the engine. binding must be non-null here.
                if (target.binding!!.entireTitle.isSelected) {
                    property.eOperation = 2
                } else {
                    property.eOperation = 3
                }
                EvInterface.getInterface().ISetTableOfContentsEx(property)
                target.dismiss()
            }

            7 -> {
                val dialog = target as ExportRangeDialog
                // The chosen print range is handed to the export options callback. Nothing happens
                // if no callback is set.
                dialog.exportOptions?.onExportChosen(dialog.printRange)
            }
            // Cases 8, 9 and 10 keep no logic here: they pass the dialog and button id to a static
            // handler on the target's own class.
            8 -> SheetEditorFragment.onValidationErrorDialog(this.target as SheetEditorFragment, dialog, which)
            9 -> OfficeView.onPopupButtonClick(this.target as OfficeView, dialog, which)
            10 -> RibbonEditText.onDialogButtonClick(this.target as RibbonEditText, dialog, which)
            11 -> {
                val memoEditor = target as MemoThreadDialog
                // On the positive button the command is sent with an empty bundle and the memo
                // dialog is dismissed. Any other button only dismisses the clicked dialog.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    val bundle = Bundle()
                    memoEditor.evEngine.sendCommand(CommandIds.REQUEST_MEMO_THREAD, bundle)
                    memoEditor.dismiss()
                } else {
                    dialog?.dismiss()
                }
            }
            12 -> {
                val slideMemoEditor = target as SlideMemoEditor
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    val bundle = Bundle()
                    // The command code 4 goes with the reply index, so the engine acts on that one
                    // slide memo reply.
                    bundle.putInt("slide_memo_command", 4)
                    bundle.putInt("slide_memo_id", slideMemoEditor.replyIndex)
                    slideMemoEditor.evEngine.sendCommand(CommandIds.REQUEST_SLIDE_MEMO, bundle)
                    slideMemoEditor.dismiss()
                } else {
                    dialog?.dismiss()
                }
            }
            13 -> {
                val promptDialog = target as ConfirmListener
                promptDialog.onConfirm()
            }
            14 -> {
                val fragment = target as AddSyncFolderDialog
                val viewModel = fragment.viewModel.value as SyncSettingsViewModel

                // A radio button that is neither one-way nor two-way is treated as unreachable:
                // the AssertionError ends the click instead of adding a folder with no sync type.
                val syncType = if (fragment.oneWayRadioButton.isChecked) {
                    ABLSourceSyncType.ABLSourceSyncTypeOneWay
                } else if (fragment.twoWayRadioButton.isChecked) {
                    ABLSourceSyncType.ABLSourceSyncTypeTwoWay
                } else {
                    throw AssertionError("The sync type must be either one-way or two-way")
                }

                val sourceName = fragment.messageView.text.toString()
                val node = viewModel.editManager.selectedItem
                val fileHandler = viewModel.syncCoordinator.fileHandler as JavaFileHandler
                // A blank or whitespace-only name is rejected before the file handler is called,
                // so no folder is created.
                val result = if (sourceName.isBlank()) {
                    AddSourceResult.ERROR_EMPTY_NAME
                } else {
                    // addSyncFolder returns 0 on success. Any nonzero code other than 29 becomes
                    // UNKNOWN_ERROR.
                    val addSyncFolder = fileHandler.addSyncFolder(node.nodeId, sourceName, syncType.value)
                    if (addSyncFolder != 0) {
                        // 29: a sync folder with this name already exists
                        if (addSyncFolder != 29) AddSourceResult.UNKNOWN_ERROR else AddSourceResult.ERROR_ABL_DUPLICATE_NAME
                    } else {
                        AddSourceResult.SUCCESS
                    }
                }
                // Messages are chosen by the declaration order of AddSourceResult
                when (result.ordinal) {
                    0 -> viewModel.showMessageId(R.string.sync_source_name_empty)
                    1 -> viewModel.showMessageId(R.string.sync_source_name_exists)
                    2 -> {
                        viewModel.showMessageId(R.string.sync_source_added)
                        // On success the event is completed, then the menu is refreshed and a sync
                        // is started.
                        viewModel.completeEvent()
                        // The menu enumerates the sources again, with the new folder, and it syncs.
                        viewModel.menuManager.refresh()
                        viewModel.syncManager.startSync()
                    }
                    3 -> viewModel.showMessageId(R.string.sync_source_not_allowed)
                }
            }
            15 -> {
                val fragment = target as ServerAddressDialogFragment
                val type = ConflictDialogType.BAD_CLIENT_VERSION
                // The response carries ActionResult(2) with the BAD_CLIENT_VERSION conflict type.
                val action = ActionResult(2)
                fragment.handleResponse(type, action)
            }
            16 -> {
                val fragment = target as AlertMessageDialog
                // The listener is the saved target fragment if there is one, otherwise the
                // activity. It is then cast to MainActivity, so this branch only works when
                // MainActivity is that listener.
                val listener = (fragment.savedTargetFragment ?: fragment.requireActivity()) as ConfirmationDialog.ConfirmationListener
                val positiveAction = (which == DialogInterface.BUTTON_POSITIVE)

                val arguments = fragment.requireArguments()
                // From API level 33 the typed getSerializable overload is used; older levels fall
                // back to the untyped call. Both read the same "extra" argument.
                val dialogData = if (Build.VERSION.SDK_INT >= 33) {
                    arguments.getSerializable("extra", Serializable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments.getSerializable("extra")
                }
                // The "request_id" argument chooses the sub-branch. An id other than 1, 2 or 3
                // throws an AssertionError.
                val dialogId = fragment.requireArguments().getInt("request_id")
                val host = listener as MainActivity

                when (dialogId) {
                    1 -> {
                        // For request 1, the positive button requests READ_EXTERNAL_STORAGE with
                        // request code 102, which comes back to the activity's permission result
                        // callback. Any other button reports ActionResult(2) for the read-storage
                        // conflict type instead.
                        if (positiveAction) {
                            // After having shown the rationale, it's time to request the permission
                            ActivityCompat.requestPermissions(
                                host,
                                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                                102
                            )
                        } else {
                            val action = ActionResult(2)
                            host.sendRequest(
                                ConflictDialogType.REQUEST_READ_STORAGE_PERMISSION,
                                action
                            )
                        }
                    }
                    2 -> {
                        // Request 2 acts only on non-positive buttons. The "extra" argument must
                        // then be a non-null PermissionReason, whose ordinal picks between opening
                        // the app's system settings and the file picker.
                        if (!positiveAction) {
                            when ((dialogData!! as PermissionReason).ordinal) {
                                0 -> {
                                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    // The opaque part builds a URI such as
                                    // "package:com.example.app", which the application details
                                    // settings screen needs to find this app.
                                    val uri = Uri.Builder()
                                        .scheme("package")
                                        .opaquePart(host.packageName)
                                        .build()
                                    intent.data = uri
                                    host.startActivity(intent)
                                }
                                1 -> host.openFilePicker()
                            }
                        }
                    }
                    3 -> {
                        // Request 3 ignores which button was pressed. It sends only when the
                        // activity is not finishing and the content frame currently holds a
                        // NodeMenuFragment.
                        val fragment = if (!host.isFinishing) {
                            host.supportFragmentManager.findFragmentById(R.id.content_frame) as? NodeMenuFragment
                        } else {
                            null
                        }

                        if (fragment != null) {
                            val viewModel = host.mainViewModelAlt
                            @Suppress("UNCHECKED_CAST")
                            val nodes = viewModel.editManager.selectedItems as List<ABLDeviceNode>
                            // The send runs in a coroutine on the view model's scope, so it is
                            // cancelled with that view model and not with the dialog.
                            viewModel.viewModelScope.launch {
                                SendItemsCommand(viewModel, nodes)()
                            }
                        }
                    }
                    else -> throw AssertionError("Unhandled dialog id: $dialogId")
                }
            }
            17 -> {
                val fileNameDialog = target as FileNameDialog<*, *>
                fileNameDialog.dismiss()
            }
            18 -> {
                val target = target as ExitConfirmDialogFragment
                target.dismiss()
                target.requireActivity().finish()
            }
            19 -> {
                val target = target as NonCancelableDialogFragment
                val bundle = target.requireArguments()
                // The node id is read from the fragment's arguments and resolved through the file
                // handler. If no node is found, nothing is sent.
                val nodeId = UiHelpers.readNodeInfo(bundle)
                val node = target.fileHandler.findChildNodeInParent(nodeId)

                if (node != null) {
                    val viewModel = target.viewModelLazy.value as NodeActionsViewModel
                    // The single node is wrapped in a list so the same SendItemsCommand used for
                    // multi-selection can send it.
                    val nodes = arrayListOf(node)
                    viewModel.viewModelScope.launch {
                        SendItemsCommand(viewModel, nodes)()
                    }
                }
            }
            20 -> {
                val target = target as InfoDialogFragment
                // The view model must implement SyncManagerHolder, since the sync manager is
                // reached only through it.
                val syncManager = (target.viewModel.value as SyncManagerHolder).syncManager
                // Stop stops the running syncer.
                syncManager.javaControl.stopSyncer()
            }
            21 -> {
                val target = target as OnlineVideoDialog
                val urlEdit = target.editText
                if (URLUtil.isNetworkUrl(urlEdit?.text.toString()) == false) {
                    ToastManager.shared.showCenter(target.activity, target.resources.getString(ResourceIds.string.online_video_url_wrong))
                } else {
                    var url = urlEdit?.text.toString()
                    val bundle = Bundle()
                    val lower = url.lowercase(Locale.getDefault())
                    url = when {
                        lower.startsWith("http:") -> "http"+url.substring(4)
                        lower.startsWith("https:") -> "https"+url.substring(5)
                        else -> url
                    }
                    bundle.putString("online_video_url", url)
                    target.parentFragmentManager.setFragmentResult("online_video", bundle)
                }
            }
            22 -> {
                val dialog = target as ValidityListener

                val rangeText = dialog.editText.text.toString()
                var splitRangeList: ArrayList<Int>?
                if (!Pattern.compile("^(\\d+(-\\d+)?)(,\\d+(-\\d+)?)*$").matcher(rangeText).matches()) {
                    CMLog.e("PdfSplitDialog", "[getSplitRange] $rangeText is invalid pattern.")
                    splitRangeList = null
                } else {
                    splitRangeList = try {
                        // Expand "a-b" ranges (in either order) and single pages into one list
                        val pages = rangeText.split(",").map { it.trim() }.flatMap { part ->
                            if (part.contains("-")) {
                                // A range given in reverse is accepted. "3-1,5,2" expands to
                                // 3,2,1,5,2 and then becomes [1, 2, 3, 5] after distinct and sort.
                                val bounds = part.split("-").map { it.trim().toInt() }
                                if (bounds[0] > bounds[1]) {
                                    (bounds[1]..bounds[0]).toList()
                                } else {
                                    (bounds[0]..bounds[1]).toList()
                                }
                            } else {
                                listOf(part.toInt())
                            }
                        }
                        ArrayList(pages.distinct().sorted().toList())
                    } catch (e: Exception) {
                        CMLog.trace(e)
                        null
                    }
                    if (splitRangeList != null && splitRangeList.isNotEmpty()) {
                        CMLog.e("PdfSplitDialog", "[getSplitRange] list : $splitRangeList, size : ${splitRangeList.size}")
                    } else {
                        CMLog.e("PdfSplitDialog", "[getSplitRange] result is isEmpty.")
                        splitRangeList = null
                    }
                }
                if (splitRangeList != null && splitRangeList.isNotEmpty()) {
                    // The pattern lets 0 through, for example "0-2", so page 0 is rejected here
                    // with the range error toast.
                    if (splitRangeList.contains(0)) {
                        CMLog.e("PdfSplitDialog", "[onDone] list contains 0.")
                        ToastManager.shared.show(dialog.requireContext(), ResourceIds.string.pdf_split_range_error)
                    } else {
                        // The upper bound is the "total-page" argument, which defaults to 1 when
                        // the arguments or the key are missing.
                        var maxPage = dialog.arguments?.getInt("total-page", 1) ?: 1
                        for (pageNum in splitRangeList) {
                            if (pageNum > maxPage) {
                                CMLog.e("PdfSplitDialog", "[onDone] list contains ($pageNum) exceeding $maxPage.")
                                ToastManager.shared.show(dialog.requireContext(), ResourceIds.string.pdf_split_range_error)
                                // The return leaves onClick at the first page above the bound, so
                                // no result is posted and only one toast is shown.
                                return
                            }
                        }
                        // Only a list that passed the pattern, parsing and both range checks is
                        // posted as "pdf_split_range", in ascending order with no duplicates.
                        dialog.parentFragmentManager.setFragmentResult("pdf_split_range", Bundle().apply { putIntegerArrayList("pdf_split_range", splitRangeList) })
                    }
                } else {
                    CMLog.e("PdfSplitDialog", "[onDone] list is null or empty.")
                    ToastManager.shared.show(dialog.requireContext(), ResourceIds.string.pdf_split_range_error)
                }
            }
            23 -> {
                val target = target as MessageDialog
                target.dismiss()
            }
            24 -> {
                val target = target as TextInputDialogFragment
                val editText = target.editText
                // Nothing is sent when the edit text or its text is missing.
                if (editText != null && editText.text != null) {
                    var text = editText.text.toString()
                    val annotItem = target.annotItem
                    // For edit text type 2, empty input is replaced with "0" before it is written
                    // to the annotation.
                    if (annotItem.nEditTextType == 2 && TextUtils.isEmpty(text)) {
                        text = "0"
                    }
                    val pAnnot = annotItem.pAnnot
                    // The new text is applied through the editor fragment that the target's
                    // listener exposes, so mListener must be a PdfEditorCallbacks.
                    PdfEditorFragment.modifyAnnotationText((target.mListener as PdfEditorCallbacks).fragment, pAnnot, text)
                }
            }
            25 -> {
                val fragment = target as IdpFailureDialogFragment
                val type = ConflictDialogType.SHOW_UNKNOWN_IDP_SERVER_FAILURE
                // The response carries ActionResult(1) with the unknown IdP server failure type.
                val action = ActionResult(1)
                fragment.handleResponse(type, action)
            }
            26 -> {
                val d = target as SizeRotateDialog
                // Each size is parsed from its edit text.
                val w = SizeRotateDialog.parseSize(d.widthEditText?.text.toString())
                val h = SizeRotateDialog.parseSize(d.heightEditText?.text.toString())
                // A negative value from parseSize marks input that cannot be used, and nothing
                // is posted.
                if (w < 0 || h < 0) {
                    d.showRangeError(true)
                } else {
                    // The size counts as changed when either parsed value differs from the
                    // dialog's current value. The comparison uses the values as typed, before unit
                    // conversion.
                    val updatedSize = d.currentWidth != w || d.currentHeight != h
                    val height: Int
                    val width: Int
                    // Both sizes are scaled by 10 and rounded. In inch mode they are first
                    // multiplied by cmPerInch, so a width of 2 with cmPerInch 2.54 becomes 50.8
                    // and rounds to 51. Otherwise a width of 3.25 gives 32.5, which rounds to 33.
                    if (d.useInch) {
                        height = (h * d.cmPerInch * 10).roundToInt()
                        width = (w * d.cmPerInch * 10).roundToInt()
                    } else {
                        height = (h * 10).roundToInt()
                        width = (w * 10).roundToInt()
                    }
                    // A missing keep-ratio check box counts as unchecked.
                    val aspect = d.keepRatioCheck?.isChecked ?: false

                    val result = Bundle()
                    result.putBoolean("resize_set", updatedSize)
                    result.putInt("width", width)
                    result.putInt("height", height)
                    result.putBoolean("lock-aspect-ratio", aspect)
                    result.putInt("type", d.dialogType)

                    var angle = 0
                    // A rotation that is not an integer is logged and sent as 0.
                    try {
                        angle = d.rotateEditText?.text.toString().toInt()
                    } catch (e: NumberFormatException) {
                        CMLog.trace(e.stackTrace)
                    }
                    // The angle counts as changed when the edit text differs from the dialog's
                    // rotateText, which is a text comparison and not a numeric one.
                    result.putBoolean("angle_set", d.rotateText != d.rotateEditText?.text.toString())
                    result.putInt("angle", angle)

                    // Normal operation. Set the new values.
                    d.parentFragmentManager.setFragmentResult("size_rotate", result)
                }
            }
            27 -> {
                val quickTableDialog = target as QuickTableDialog
                // Both fields must hold integers, because toInt is called before the range checks.
                val year = quickTableDialog.yearEdit?.text.toString().toInt()
                val month = quickTableDialog.monthEdit?.text.toString().toInt()
                // The year must be in 1900 to 2200 and the month in 1 to 12, both inclusive. Each
                // check that fails shows its own centered toast and inserts nothing.
                if (year in 1900..2200) {
                    if (month in 1..12) {
                        EvInterface.getInterface().run {
                            // Types 5000 and 5001 are rewritten on the dialog itself to 21 and 22
                            // before the insert. Any other type is passed on unchanged.
                            when (quickTableDialog.type) {
                                5000 -> quickTableDialog.type = 21
                                5001 -> quickTableDialog.type = 22
                            }
                            IInsertSlideQuickTable(
                                quickTableDialog.type,
                                year,
                                month
                            )

                            ToastManager.shared.show(quickTableDialog.context, ResourceIds.string.quick_table_drag_message)
                        }
                    } else {
                        // The message joins the field label, a space, and the error text formatted
                        // with the allowed bounds, here 1 and 12.
                        val message = quickTableDialog.context?.resources?.getString(
                            ResourceIds.string.slide_quick_table_month
                        ) + " " + quickTableDialog.context?.resources?.getString(ResourceIds.string.dm_value_field_err)
                            ?.let { String.format(it, 1, 12) }
                        ToastManager.shared.showCenter(quickTableDialog.requireContext(), message)
                    }
                } else {
                    val message = quickTableDialog.context?.resources?.getString(
                        ResourceIds.string.slide_quick_table_year
                    ) + " " + quickTableDialog.context?.resources?.getString(ResourceIds.string.dm_value_field_err)
                        ?.let { String.format(it, 1900, 2200) }

                    ToastManager.shared.showCenter(quickTableDialog.context, message)
                }
                // The dialog is dismissed on every path through this branch, whether the table was
                // inserted or an error toast was shown.
                quickTableDialog.dismiss()
            }
            28 -> {
                val d = target as TableSplitDialog
                var rowsString = d.rowsEdit?.text.toString()
                var colsString = d.columnsEdit?.text.toString()
                // Empty row or column text is sent as "0". The values stay strings and are not
                // checked as numbers here.
                if (rowsString.isEmpty()) {
                    rowsString = "0"
                }
                if (colsString.isEmpty()) {
                    colsString = "0"
                }
                val b = Bundle()
                b.putString("row", rowsString)
                b.putString("column", colsString)
                d.getParentFragmentManager().setFragmentResult("table_cell_split", b)
            }
            else -> {
                (target as IdleTimeoutFragment).refreshControls(true)
                // Controls are refreshed before the clicked dialog is cancelled.
                dialog?.cancel()
            }
        }
    }
}
