/*
 * Routes clicks from many unrelated views through one listener. The integer fixed at construction
 * picks a branch, and each branch casts the two stored objects to the types it expects before
 * acting on them. The branches cover a lazily built save-as file-type popup, template and
 * hyperlink list items, and save-as, rename and overwrite dialogs that reject names already used
 * in the target folder. Others handle ribbon more-colors dropdowns, node actions and swapping two
 * image views, and each instance keeps its own object pair with no shared state.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Rect
import android.os.Bundle
import android.graphics.drawable.ColorDrawable
import app.ui.UiHelpers
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.elrano.mobilecho.abl.core.ABLFileHandler
import com.elrano.mobilecho.app.polaris.ui.PolarisSaveAsActivity
import com.privenex.office.template.TemplateAdapter
import com.privenex.office.template.TemplateBlankViewHolder
import com.privenex.office.template.TemplateViewHolder
import com.privenex.branovex.R
import com.privenex.ribbon.control.dropdown.DdMoreColors
import com.privenex.ribbon.control.dropdown.DdPDFTextAnnotation
import com.privenex.ribbon.control.dropdown.DdWordBorders
import com.privenex.ribbon.control.dropdown.DdWordPageBorders
import com.privenex.ribbon.control.dropdown.DdWordPageColor
import abl.sync.ActionResult
import abl.sync.ConflictDialogType
import app.dialog.FolderEditFragment
import app.browser.NodeActionListItem
import app.browser.NodeAction
import app.browser.NodeActionsViewModel
import app.edit.ui.DetailsFragment
import app.dialogs.NodeActionsDialogFragment
import app.dialogs.OverwriteConfirmDialog
import app.ui.itemlist.ItemViewHolder
import app.filedialog.RenameDialog
import app.filedialog.SaveAsDialog
import app.hyperlink.SelectItemViewHolder
import app.hyperlink.SelectListAdapter
import garrozo.SubListAdapter
import java.util.TreeMap

/**
 * Shared click listener: [which] selects the handler, [first] and [second] carry its arguments.
 */
class ClickDispatcher2(
    @JvmField val which: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : View.OnClickListener {

    /**
     * A wrong pairing of which with first and second only surfaces here, as a ClassCastException
     * when the view is clicked; any value outside 0 to 15 dismisses an alert dialog and closes a
     * folder editor.
     */
    override fun onClick(view: View) {
        when (which) {
            0 -> {
                // second is only used for its window token, to hide the soft keyboard before the
                // popup opens; with no anchor the keyboard is still hidden but nothing is shown.
                val anchoredPopupPresenter = first as AnchoredPopupPresenter
                val context = anchoredPopupPresenter.fragment
                (context.getSystemService("input_method") as InputMethodManager)
                    .hideSoftInputFromWindow((second as View).windowToken, 0)
                val anchor = anchoredPopupPresenter.anchor
                if (anchor != null) {
                    // The popup, its content view and its adapter are built on the first click
                    // only and cached on the presenter, so later clicks just reposition and show
                    // the same window.
                    if (anchoredPopupPresenter.popupWindow == null) {
                        val inflated = LayoutInflater.from(context).inflate(R.layout.popupwindow_save_as, null, false)
                        anchoredPopupPresenter.anchorView = inflated
                        val recyclerView = inflated.findViewById<View>(R.id.recyclerView) as RecyclerView
                        anchoredPopupPresenter.recyclerView = recyclerView
                        val list = anchoredPopupPresenter.buildItems()
                        val fileTypeAdapter = FileTypeAdapter(anchoredPopupPresenter, list)
                        anchoredPopupPresenter.adapter = fileTypeAdapter
                        recyclerView.adapter = fileTypeAdapter
                        // -2 is WRAP_CONTENT for both width and height, so the window takes the
                        // size of its inflated content.
                        val popupWindow = PopupWindow(inflated, -2, -2)
                        anchoredPopupPresenter.popupWindow = popupWindow
                        popupWindow.isFocusable = true
                        popupWindow.isOutsideTouchable = true
                        popupWindow.setBackgroundDrawable(ColorDrawable(0))
                    }
                    val rect = Rect()
                    anchor.getGlobalVisibleRect(rect)
                    val popupWindow2 = anchoredPopupPresenter.popupWindow!!
                    val right = rect.right
                    val contentView = anchoredPopupPresenter.anchorView!!
                    val measuredWidth: Int
                    val paddingRight: Int
                    // The content view has no width before its first layout, so measure it
                    if (contentView.width == 0) {
                        // measure(0, 0) passes UNSPECIFIED specs, so measuredWidth is the
                        // content's natural width.
                        contentView.measure(0, 0)
                        measuredWidth = contentView.measuredWidth
                        paddingRight = contentView.paddingRight
                    } else {
                        measuredWidth = contentView.width
                        paddingRight = contentView.paddingRight
                    }
                    // Gravity 0 positions by window coordinates: the content's right edge, less
                    // its right padding, lines up with the anchor's right edge, and the top sits
                    // at the anchor's bottom. Example: anchor right 1000, width 300, padding 20
                    // gives x = 1000 - 280 = 720.
                    popupWindow2.showAtLocation(anchor, 0, right - (measuredWidth - paddingRight), rect.bottom)
                }
            }
            1 -> TemplateBlankViewHolder.onBlankItemClick(
                (second as TemplateAdapter).listener,
                first as TemplateBlankViewHolder,
                view
            )
            2 -> TemplateViewHolder.onItemClick(
                (second as TemplateAdapter).listener,
                first as TemplateViewHolder,
                view
            )
            3 -> {
                val saveAsDialog = first as SaveAsDialog
                // An unsupported save cancels the whole flow: the activity finishes with result
                // code 0, RESULT_CANCELED, and returns no name.
                if (saveAsDialog.unsupported) {
                    saveAsDialog.dismiss()
                    val activity: Activity =
                        saveAsDialog.requireActivity() as PolarisSaveAsActivity
                    activity.setResult(0)
                    activity.finish()
                } else {
                    // The extension is appended with no separator added here, unlike the rename
                    // branch below.
                    val currentFileName = StringBuilder()
                        .append((second as AlertDialog).findViewById<EditText>(R.id.edtFileName)!!.text)
                        .append(saveAsDialog.extension)
                        .toString()
                    // A non-null lookup means a node with this exact name already exists under the
                    // request's folder, so the dialog stays open and shows the duplicate-name
                    // message.
                    if (ABLFileHandler.findChildNodeWithNameInParent(currentFileName, saveAsDialog.requestId) != null) {
                        UiHelpers.showMessage(saveAsDialog, R.string.rename_dialog_error_msg_duplicate)
                    } else {
                        (saveAsDialog.requireActivity() as PolarisSaveAsActivity)
                            .returnResult(currentFileName)
                        saveAsDialog.dismiss()
                    }
                }
            }
            4 -> {
                val renameDialog = first as RenameDialog
                val editText = (second as AlertDialog).findViewById<View>(R.id.edtFileName) as EditText
                // Here a dot is inserted, so text report with extension docx gives report.docx,
                // which is checked for duplicates as in the save-as branch.
                val currentFileName2 = StringBuilder()
                    .append(editText.text)
                    .append('.')
                    .append(renameDialog.extension)
                    .toString()
                if (ABLFileHandler.findChildNodeWithNameInParent(currentFileName2, renameDialog.requestId) != null) {
                    UiHelpers.showMessage(renameDialog, R.string.rename_dialog_error_msg_duplicate)
                } else {
                    (renameDialog.requireActivity() as PolarisSaveAsActivity)
                        .returnResult(currentFileName2)
                    renameDialog.dismiss()
                }
            }
            5 -> {
                val holder = first as SelectItemViewHolder
                val selectListAdapter = second as SelectListAdapter
                val position = holder.absoluteAdapterPosition
                // -1 is RecyclerView.NO_POSITION, reported when the holder is no longer bound; the
                // click is dropped then, and also when the adapter has no fragment.
                if (position != -1) {
                    selectListAdapter.fragment?.onItemClick(view, position, holder.titleText.text.toString())
                }
            }
            6 -> DdPDFTextAnnotation.onMoreColorsClick(first as DdPDFTextAnnotation, second as DdMoreColors, view)
            7 -> DdWordBorders.onMoreColorsClick(first as DdWordBorders, second as DdMoreColors, view)
            8 -> DdWordPageBorders.invokeApplyMoreColor(first as DdWordPageBorders, second as DdMoreColors, view)
            9 -> DdWordPageColor.invokeApplyMoreColor(first as DdWordPageColor, second as DdMoreColors, view)
            // Hides first and shows second: 8 is View.GONE and 0 is View.VISIBLE.
            10 -> {
                (first as ImageView).visibility = 8
                (second as ImageView).visibility = 0
            }
            11 -> {
                val editText = (first as AlertDialog).findViewById<View>(R.id.edit_text_new_file_name) as EditText
                val currentFileName3 = editText.text.toString()
                val overwriteConfirmDialog = second as OverwriteConfirmDialog
                val currentFolderId = overwriteConfirmDialog.requireArguments().getLong("destination_folder_id")
                // The test is reversed here: only when no node with the new name exists in the
                // destination folder is the name sent back under node_name and the dialog closed;
                // otherwise the duplicate message shows and the dialog stays open.
                if (ABLFileHandler.findChildNodeWithNameInParent(currentFileName3, currentFolderId) == null) {
                    val bundle = Bundle().apply { putString("node_name", currentFileName3) }
                    overwriteConfirmDialog.handleResponse(
                        ConflictDialogType.CONFIRM_FILE_OVERWRITE,
                        ActionResult(2, bundle)
                    )
                    overwriteConfirmDialog.dismiss()
                } else {
                    UiHelpers.showMessage(overwriteConfirmDialog, R.string.rename_dialog_error_msg_duplicate)
                }
            }
            12 -> {
                // Cases 12 and 14 both forward the action to the node-actions view model; only
                // this dialog variant dismisses itself afterwards.
                val nodeActionsDialogFragment = first as NodeActionsDialogFragment
                (nodeActionsDialogFragment.shareViewModel.value as NodeActionsViewModel)
                    .handleOperation(second as NodeAction)
                nodeActionsDialogFragment.dismiss()
            }
            13 -> (first as ItemViewHolder).onItemClickListener.invoke(second as NodeActionListItem)
            14 -> ((first as DetailsFragment).contextViewModelLazy.value as NodeActionsViewModel)
                .handleOperation(second as NodeAction)
            15 -> {
                val subListAdapter = first as SubListAdapter
                val treeMap = second as TreeMap<*, *>
                subListAdapter.listener.onFunctionChosen(treeMap)
            }
            else -> {
                (first as AlertDialog).dismiss()
                (second as FolderEditFragment).closeEditor()
            }
        }
    }
}
