/*
 * Asks the user for a new file name and a target format, then hands the combined name to the
 * hosting save-as activity. onCreateDialog splits the source name taken from the arguments and
 * picks a format group from its extension: a spinner of choices, a fixed ".pdf", or a message-only
 * dialog for anything else. onItemSelected keeps extension in step with the spinner. onStart's OK
 * listener joins name and extension and calls returnResult, while cancelling finishes the activity
 * as RESULT_CANCELED.
 */
package app.filedialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import app.ui.UiHelpers
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.elrano.mobilecho.R
import com.elrano.mobilecho.app.polaris.ui.PolarisSaveAsActivity
import com.elrano.mobilecho.app.polaris.utils.OfficeUtils
import java.util.Locale

class SaveAsDialog : ExtensionDialogBase(), AdapterView.OnItemSelectedListener {
    /**
     * Appended verbatim on OK. It starts as the source extension without a dot, and is then
     * replaced by a spinner item or by ".pdf".
     */
    lateinit var extension: String

    /**
     * Set when the source extension matches no group. OK then only dismisses, because that dialog
     * has no name field to read.
     */
    var unsupported = false

    var requestId = -1L

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        requestId = UiHelpers.readNodeInfo(requireArguments()).id
        // For "report.docx" this gives name "report" and extension "docx". A name with no dot
        // leaves extension empty, which falls through to the unsupported branch.
        val ext = UiHelpers.readNodeInfo(requireArguments()).name
        extension = ext.substringAfterLast('.', "")
        val name = ext.substringBeforeLast('.', "")

        val dialogView = requireActivity().layoutInflater.inflate(R.layout.saveas_dialog, null)
        dialogView.findViewById<EditText>(R.id.name)!!.setText(name)

        val officeExt = OfficeUtils.supportedExtensions

        // Lowercasing with Locale.ROOT makes "DOCX" match too.
        if (extension.lowercase(Locale.ROOT) in setOf("dot", "dotx", "doc", "docx", "hwp")) {
            setupSpinner(dialogView.findViewById<Spinner>(R.id.extension)!!, R.array.saveas_document)

        } else if (extension.lowercase(Locale.ROOT) in setOf("xlt", "xltx", "xls", "xlsx", "csv", "odt")) {
            // Spreadsheet-type sources (and "odt") get a fixed ".pdf", already dotted, so "report"
            // becomes "report.pdf". The spinner is hidden and the extension_storage label is shown
            // instead.
            extension = ".pdf"
            dialogView.findViewById<TextView>(R.id.extension_storage)!!.visibility = View.VISIBLE
            dialogView.findViewById<Spinner>(R.id.extension)!!.visibility = View.GONE

        } else if (extension.lowercase(Locale.ROOT) in setOf("ppt", "pot")) {
            setupSpinner(dialogView.findViewById<Spinner>(R.id.extension)!!, R.array.saveas_presentation)

        } else if (extension.lowercase(Locale.ROOT) in setOf("pptx", "potx")) {
            setupSpinner(dialogView.findViewById<Spinner>(R.id.extension)!!, R.array.saveas_presentation2)

        } else {
            // Returns before the normal builder, so this dialog has no view and no Cancel button.
            unsupported = true
            return AlertDialog.Builder(activity)
                .setTitle(R.string.phi_mobile_view_cdp_thumbnail)
                .setMessage(R.string.saveas_extension_unsupported)
                .setPositiveButton(getString(R.string.common_ok), null)
                .create()
        }

        return AlertDialog.Builder(activity)
            .setTitle(R.string.phi_mobile_view_cdp_thumbnail)
            .setView(dialogView)
            .setPositiveButton(getString(R.string.common_ok), null)
            .setNegativeButton(getString(R.string.common_cancel), null)
            .create()
    }

    /**
     * Listeners are attached through getButton after the dialog is shown, rather than through the
     * builder, so that an OK click does not auto-dismiss before returnResult runs.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            if (unsupported) {
                return@setOnClickListener dialog.dismiss()
            }

            val view = dialog.findViewById<EditText>(R.id.name)
            var name = view!!.text.toString().trim()

            if (extension.isNotBlank()) {
                // No dot is added here, so each spinner entry is appended exactly as its text
                // reads.
                name += "$extension"
            }

            // The save-as screen hands the name back under key_new_file, the key the document
            // reads.
            (requireActivity() as PolarisSaveAsActivity).returnResult(name)
        }

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener { _ -> dismiss() }
    }

    /**
     * Runs only on a real cancel, such as back or an outside touch. The Cancel button calls
     * dismiss, which does not come through here and leaves the activity open.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        (requireActivity() as PolarisSaveAsActivity).also {
            it.setResult(Activity.RESULT_CANCELED)
            it.finish()
        }
    }

    /**
     * The adapter is built from a string-array resource, and the dialog itself listens for
     * selections, so each choice overwrites extension.
     */
    fun setupSpinner(spinner: Spinner, entities: Int) {
        val savedAdapter = ArrayAdapter.createFromResource(
            requireActivity(),
            entities, android.R.layout.simple_spinner_item
        )
        savedAdapter.setDropDownViewResource(R.layout.saveas_spinner_item)

        spinner.adapter = savedAdapter
        spinner.onItemSelectedListener = this
    }

    override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
        extension = parent.getItemAtPosition(pos) as String
    }

    /**
     * Left empty, which keeps the last chosen or source extension.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
