/*
 * Shows a non-cancelable dialog about name conflicts taken from the "conflicting_files" argument,
 * with four choices: replace, keep both, skip and cancel. The file list sets both the message and
 * the wording of the first two buttons. More than one file gives the plural texts, otherwise the
 * singular ones are used. Each button gets a FileConflictClickListener bound to this fragment.
 */
package app.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.privenex.branovex.R

class ConflictingFilesDialog : InjectableSheetFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside touches cannot close the dialog, so the user has to choose one
        // of the buttons.
        isCancelable = false

        var dialog: Dialog? = null

        activity?.let {

            val inflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.dialog_conflicting_files, null)
            val conflictingFilesText = view.findViewById<TextView>(R.id.conflicting_files)!!

            val conflictingFiles = getConflictingFiles()

            // For example, 3 files show the multiple-files text with the count 3. A single file
            // shows its own name from index 0, so the list must hold at least one entry.
            val message = if (conflictingFiles.size > 1) {
                getString(R.string.dialog_conflicting_files_multiple_files, conflictingFiles.size)
            } else {
                getString(R.string.dialog_conflicting_files_single_file, conflictingFiles[0])
            }
            conflictingFilesText.text = message

            val replaceButton = view.findViewById<TextView>(R.id.button1)!!.also {
                it.setText(if (getConflictingFiles().size > 1) R.string.dialog_conflicting_files_multiple_files_replace else R.string.dialog_conflicting_files_single_file_replace)
                // Each button passes its own index, 0 to 3, to FileConflictClickListener.
                it.setOnClickListener(FileConflictClickListener(this, 0))
            }

            val keepBothButton = view.findViewById<TextView>(R.id.button2)!!.also {
                it.setText(if (getConflictingFiles().size > 1) R.string.dialog_conflicting_files_multiple_files_keep_both else R.string.dialog_conflicting_files_single_file_keep_both)
                it.setOnClickListener(FileConflictClickListener(this, 1))
            }

            val skipButton = view.findViewById<TextView>(R.id.button3)!!.also { textView ->
                textView.setText(R.string.dialog_conflicting_files_skip)
                textView.setOnClickListener(FileConflictClickListener(this, 2))
            }

            // button5 and divider5 are made visible here instead of relying on the layout's own
            // visibility for them.
            val cancelButton = view.findViewById<TextView>(R.id.button5)!!.also {
                it.visibility = View.VISIBLE
                view.findViewById<View>(R.id.divider5)!!.visibility = View.VISIBLE
                it.setText(R.string.dialog_cancel)
                it.setOnClickListener(FileConflictClickListener(this, 3))
            }

            dialog = AlertDialog.Builder(activity)
                .setView(view)
                .create()
        }
        // dialog stays null only when there is no activity, which ends in the exception below.
        if(dialog != null) {
            return dialog!!
        }
        throw IllegalStateException("Activity cannot be null")
    }

    /**
     * Reads the list anew on every call, and missing arguments or a missing key raise
     * AssertionError.
     */
    private fun getConflictingFiles(): ArrayList<String> {

        val arguments = arguments

        if (arguments != null) {

            val conflictingFiles = arguments.getStringArrayList("conflicting_files")

            return conflictingFiles ?: throw AssertionError("Conflicting files must be non-null since the files conflict is existing")

        } else {
            throw AssertionError("Conflicting files must be non-null since the files conflict is existing")
        }
    }

}
