/*
 * Asks the user to confirm deleting the node whose info is read from the fragment arguments.
 * onCreateDialog records the node id on the lazily created model and puts the node name into the
 * message. The positive button is created without a listener. onStart attaches one once the dialog
 * exists, which replaces the default handler that would dismiss the dialog on click.
 */
package app.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import app.ui.UiHelpers
import app.cache.SwitchedInitializer
import app.coroutine.MenuManagerHolder
import com.privenex.branovex.R
import com.privenex.ribbon.control.dropdown.DropdownClickListener

class ConfirmDialog : HiltBaseActivityFragment() {

    val lazyModel = lazy(SwitchedInitializer(27, this))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Reading value builds the model on first use, and it must be a MenuManagerHolder or the
        // cast throws.
        val model = lazyModel.value as MenuManagerHolder
        model.lastNodeId = UiHelpers.readNodeInfo(requireArguments()).id
        return AlertDialog.Builder(activity)
            .setTitle(R.string.dialog_confirmation_delete_title)
            .setMessage(getString(R.string.dialog_confirmation_delete_message,
            UiHelpers.readNodeInfo(requireArguments()).name))
            .setNegativeButton(R.string.dialog_confirmation_delete_negative, null)
            .setPositiveButton(R.string.dialog_button_delete, null).create()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(DropdownClickListener(7, this))
    }
}
