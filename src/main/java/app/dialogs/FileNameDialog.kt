/*
 * Base dialog for naming a new folder, or a new file created from a bundled template. The model is
 * built from the extension and parent node id arguments, and its name decides the mode: an empty
 * name means a folder, otherwise nodeName is matched against dot-prefixed extensions.
 * onCreateDialog inflates the layout, binds the views and sets the icon, and onResume then
 * replaces the positive button's handler. submitFileName builds the full name and hands an upload
 * command, together with its result sequence, to OperationManager.
 */
package app.dialogs

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.elrano.mobilecho.abl.app.BaseApplication
import com.privenex.branovex.R
import com.privenex.ribbon.control.dropdown.DropdownClickListener
import app.callback.FileNameDialogCallback
import unnamed.DialogButtonClickListener
import app.dialog.listener.DialogClickListener
import app.coroutine.IdNodeReference
import app.coroutine.NodeReference
import app.sequence.UploadSequence
import abl.sync.AssetUploadSequence
import abl.sync.NotificationCommand
import abl.sync.OperationManager
import access.FileUtils

abstract class FileNameDialog<D : FileNameDialog<D, T>, T : NodeReference> : BaseModelDialogFragment<T>() {

    lateinit var icon: ImageView

    lateinit var input: EditText

    lateinit var errorMessage: TextView

    lateinit var callback: FileNameDialogCallback

    /**
     * The host activity must implement FileNameDialogCallback, or this cast throws.
     */
    final override fun onAttachToActivity(activity: Activity) {
        callback = activity as FileNameDialogCallback
    }

    final override fun onCreateDialog(bundle: Bundle?) : Dialog {

        val inflater = requireActivity().layoutInflater
        val view = inflater.inflate(R.layout.dialog_new_name, null)

        input = view.requireViewById(R.id.edit_text_save_as)
        icon = view.requireViewById(R.id.save_as_dlg_img_hml_type)
        errorMessage = view.requireViewById(R.id.error_message)
        // updateIcon writes to input and icon, so it must follow the view lookups above.
        updateIcon()

        val dialog = AlertDialog.Builder(requireActivity()).apply {

            setTitle(getTitleText())
            setView(view)
            // The dialog cannot be closed by a back press or an outside touch.
            setCancelable(false)

            setPositiveButton(getPositiveButtonText(), DialogButtonClickListener(14))
            setNegativeButton(R.string.dialog_button_cancel, DialogClickListener(17, this@FileNameDialog))

        }.create()

        return dialog
    }

    final override fun onResume() {
        super.onResume()
        val dialog = dialog as AlertDialog? ?: return
        val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)

        // Setting the listener on the shown dialog's button replaces the builder's handler, which
        // would otherwise dismiss the dialog on every click.
        button.setOnClickListener(DropdownClickListener(6, this))
    }

    fun showError(message: String?) {

        // Null or blank messages leave the error view as it is.
        if (message == null || message.isBlank()) return
        errorMessage.visibility = TextView.VISIBLE
        errorMessage.text = message

    }

    open fun getPositiveButtonText(): String = getString(R.string.dialog_button_save)

    open fun getTitleText(): String = getString(if (model.isNameEmpty()) R.string.dialog_title_new_folder
        else R.string.dialog_title_new_file)

    override fun createModel(): T {

        // A missing extension fails with AssertionError, while a missing parent id reads as 0, the
        // default of Bundle.getLong.
        val extension: String? = requireArguments().getString("extra.file.extension")

        if (extension != null) {

            val parentNodeId: Long = requireArguments().getLong("extra.parent.node.id")

            return IdNodeReference(parentNodeId, extension) as T

        } else {
            throw AssertionError("An extension cannot be null")
        }
    }

    open fun submitFileName() {

        // For a file the extension is appended, so input "report" with ".docx" gives
        // "report.docx".
        val baseName = if (model.isNameEmpty()) {
            input.text.toString()
        } else {
            input.text.toString() + model.nodeName
        }

        if (model.isNameEmpty()) {

            val result = UploadSequence(5, model, UploadResultPresenter(this))
            OperationManager.instance.addListener(NotificationCommand(model.nodeId, model.getUserRequestListener(), baseName), result)

        } else {
            // Only these four extensions have a blank template asset, and any other reaches the
            // AssertionError below.
            var assetPath: String?

            when (model.nodeName) {
                ".txt" -> assetPath = "templates/blank.txt"
                ".docx" -> assetPath = "templates/blank.docx"
                ".pptx" -> assetPath = "templates/blank.pptx"
                ".xlsx" -> assetPath = "templates/blank.xlsx"
                else -> assetPath = null
            }

            if (assetPath == null) {
                throw AssertionError("Invalid extension: " + model.nodeName)

            } else {
                val sequence = UploadSequence(6, model, FileOpenPresenter(this))
                OperationManager.instance.addListener(
                    AssetUploadSequence(
                        model.nodeId, model.getUserRequestListener(), baseName, assetPath
                    ), sequence)
            }
        }
    }

    open fun updateIcon() {

        input.hint = null

        var iconResource: Int

        if (model.isNameEmpty()) {
            iconResource = R.drawable.ic_folder
        } else {
            val extension = model.nodeName
            val invalidChars = FileUtils.INVALID_FILE_CHARS

            var key = extension

            // The dot is removed before the lookup, so ".docx" is looked up as "docx" both in
            // EXTENSION_ICONS and as a drawable name.
            if (extension.startsWith(".")) {
                key = extension.substring(1)
            }

            val icon = FileUtils.EXTENSION_ICONS[key] as Int?
            val context = BaseApplication.app

            // getIdentifier returns 0 when no drawable has that name, which the check below
            // catches.
            iconResource = icon ?: context.resources.getIdentifier(key, "drawable",
                context.getPackageName())

            // No drawable matches the extension: use the generic file icon
            if (iconResource == 0) {
                iconResource = R.drawable.ic_file_608
            }
        }

        icon.setImageResource(iconResource)
    }
}
