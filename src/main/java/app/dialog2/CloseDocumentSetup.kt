/*
 * Fills a ConfirmDialog for saving before the app closes, with a title, a message and
 * save-then-close or close-without-save buttons, then attaches the caller's click listener.
 */
package app.dialog2

import android.content.DialogInterface
import com.privenex.branovex.ResourceIds

class CloseDocumentSetup(
    val dialog: ConfirmDialog,
) : UseCase(dialog) {
    init {
        with(dialog) {
            titleRes = ResourceIds.string.cm_exit
            messageRes = ResourceIds.string.app_close_document_save
            positiveTextRes = ResourceIds.string.close_after_save
            negativeTextRes = ResourceIds.string.close_wihtout_save
        }
    }

    override fun configure(vararg args: Any?) {
        dialog.clickListener = args[0] as DialogInterface.OnClickListener
        // Always non-cancelable, whatever the args hold, so the user has to pick a button.
        dialog.isCancelable = false
    }
}
