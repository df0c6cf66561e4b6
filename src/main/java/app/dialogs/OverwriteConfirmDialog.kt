/*
 * Asks whether to overwrite a file, showing the node name from the arguments in an editable field
 * inside a horizontal layout. The positive button has no listener at creation. onStart sets a
 * ClickDispatcher2 on it, so the dialog stays open after clicks unless that handler closes it.
 * Cancel calls cancel(), which runs onCancel and reports the cancel response.
 */
package app.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.widget.EditText
import android.widget.LinearLayout
import abl.sync.ActionResult
import abl.sync.ConflictDialogType
import com.privenex.branovex.R
import unnamed.ClickDispatcher2

class OverwriteConfirmDialog : Hilt_OverwriteConfirmDialog() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layout = LinearLayout(this.context)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        layout.layoutParams = LinearLayout.LayoutParams(-1, -2)
        layout.orientation = LinearLayout.HORIZONTAL
        val context = requireContext()

        val editText = EditText(context).also {
            it.id = R.id.edit_text_new_file_name
            // A missing node_name gives null, which leaves the field empty.
            val nodeName = requireArguments().getString("node_name")
            it.setText(nodeName)

            // 24dp is converted to pixels for the screen density, so it becomes 72px at density
            // 3.0, and toInt drops any fraction.
            val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics).toInt()
            it.layoutParams = LinearLayout.LayoutParams(-1, -2).also {
                it.setMargins(margin, margin, margin, margin)
            }
        }
        layout.addView(editText)

        val dialog = AlertDialog.Builder(activity).apply {
            setTitle(R.string.dialog_title_overwrite_file)
            setView(layout)

            setPositiveButton(getString(R.string.dialog_button_overwrite),null)
            setNegativeButton(getString(R.string.dialog_button_cancel)) { d, _ -> d.cancel() }
        }.create()

        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancel, a back press or an outside touch reports RESPONSE_CANCEL for CONFIRM_FILE_OVERWRITE.
        handleResponse(ConflictDialogType.CONFIRM_FILE_OVERWRITE, ActionResult.RESPONSE_CANCEL)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(ClickDispatcher2(11, dialog, this))
    }
}
