package app.filedialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import app.ui.UiHelpers
import android.widget.EditText
import android.widget.TextView
import com.elrano.mobilecho.R
import com.elrano.mobilecho.app.polaris.ui.PolarisSaveAsActivity

/**
 * A dialog used for renaming.
 */
class RenameDialog : NameDialogBase() {
    var requestId = -1L
    lateinit var extension: String

    /**
     * Only the base name is editable; the extension stays fixed and is shown beside the name
     * field.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogView = requireActivity().layoutInflater.inflate(R.layout.rename_dialog, null)
        val ext = UiHelpers.readNodeInfo(requireArguments()).name
        extension = ext.substringAfterLast('.', "")
        val name = ext.substringBeforeLast('.', ext)
        requestId = UiHelpers.readNodeInfo(requireArguments()).id
        dialogView.findViewById<EditText>(R.id.name)!!.setText(name)
        dialogView.findViewById<TextView>(R.id.extension_storage)!!.text = ".$extension"

        return AlertDialog.Builder(activity)
            .setTitle(R.string.common_rename)
            .setView(dialogView)
            .setPositiveButton(getString(R.string.common_ok), null)
            .setNegativeButton(getString(R.string.common_cancel), null)
            .create()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog as AlertDialog
        // Bound after show so the dialog stays open until the activity finishes.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            val view = dialog.findViewById<EditText>(R.id.name)
            var name = view!!.text.toString().trim()
            if (extension.isNotBlank()) {
                // The dot is re-added here, so "notes.txt" renamed to "draft" becomes "draft.txt".
                // Without a dot in the source, the extension is empty and nothing is appended.
                name += ".$extension"
            }
            // The save-as screen hands the name back under key_new_file, the key the document
            // reads.
            (requireActivity() as PolarisSaveAsActivity).returnResult(name)
        }
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener { _ -> dismiss() }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (requireActivity() as PolarisSaveAsActivity).also {
            it.setResult(Activity.RESULT_CANCELED)
            it.finish()
        }
    }
}
