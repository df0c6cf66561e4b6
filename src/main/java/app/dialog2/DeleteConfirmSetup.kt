/*
 * Fills a TwoButtonDialog for a delete confirmation with Delete and Cancel buttons, and attaches
 * the click listener passed as args[0]. Anything else in that slot makes the cast throw.
 */
package app.dialog2

import android.content.DialogInterface
import com.privenex.branovex.ResourceIds

class DeleteConfirmSetup(
    val dialog: TwoButtonDialog,
) : UseCase(dialog) {
    init {
        dialog.messageRes = ResourceIds.string.dm_msg_confirm_delete
        dialog.positiveTextRes = ResourceIds.string.cm_btn_delete
        dialog.negativeTextRes = ResourceIds.string.cm_btn_cancel
    }

    override fun configure(vararg args: Any?) {
        dialog.clickListener = args[0] as DialogInterface.OnClickListener
    }
}
