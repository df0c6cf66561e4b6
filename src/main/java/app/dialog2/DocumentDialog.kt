/*
 * Builds a one-button document dialog for password, edit-protection, print-restriction,
 * broken-file, right-to-left-table or view-restriction cases. The action type picks a setup. In
 * most branches the message and button label are assigned after the setup is constructed, so they
 * override anything its init set. The setup's configure then reads the same args, and cancel
 * events are passed on to it.
 */
package app.dialog2

import android.content.DialogInterface
import com.privenex.branovex.ResourceIds

class DocumentDialog : BaseAlertDialogFragment() {
    override fun configure(
        type: DialogKey,
        vararg args: Any?,
    ) {
        // Here docType is args[0]. ConfirmDialog and SaveChangesDialog read it from args[1]
        // instead.
        docType = args[0] as Int
        when (type as ActionType) {
            ActionType.READ_PASSWORD_ONLY -> {
                val setup = OpenPasswordSetup(this)
                messageRes = ResourceIds.string.string_indicate_write_doc_password
                positiveTextRes = ResourceIds.string.cm_btn_ok
                handler = setup
            }

            ActionType.WRITE_PASSWORD_ONLY -> {
                val setup = EditPasswordSetup(this)
                messageRes = ResourceIds.string.string_indicate_write_doc_password
                positiveTextRes = ResourceIds.string.cm_btn_ok
                handler = setup
            }

            ActionType.PROTECT_READ_ONLY -> {
                val setup = EditProtectSetup(this)
                messageRes = ResourceIds.string.dialog_msg_edit_protected_document
                positiveTextRes = ResourceIds.string.cm_btn_done
                handler = setup
            }

            // View restriction sets its own title and button in init and takes its message from
            // args[1] in configure.
            ActionType.ERROR_EXIT -> handler = RestrictViewSetup(this)

            ActionType.PDF_CANNOT_PRINTING -> {
                val setup = RestrictPrintSetup(this)
                messageRes = ResourceIds.string.pdf_cannot_print
                positiveTextRes = ResourceIds.string.cm_btn_done
                handler = setup
            }

            ActionType.BROKEN_FILE_READ_ONLY -> {
                val setup = BrokenFileSetup(this)
                messageRes = ResourceIds.string.warning_open_broken_file_as_read_only
                positiveTextRes = ResourceIds.string.cm_btn_ok
                handler = setup
            }

            ActionType.RTL_TABLE_READ_ONLY -> {
                val setup = RtlTableIssueSetup(this)
                messageRes = ResourceIds.string.warning_rtl_table_as_read_only
                positiveTextRes = ResourceIds.string.cm_btn_ok
                handler = setup
            }

            else -> {}
        }
        handler?.configure(*args)
    }

    /**
     * With RestrictViewSetup, cancelling finishes the host activity. With no handler, this
     * override does nothing on cancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        handler?.onCancel(dialog)
    }
}
