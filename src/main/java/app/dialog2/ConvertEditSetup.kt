/*
 * Sets the message and the two button labels when constructed. configure attaches the listeners
 * only if they have the right type, and fixes docType.
 */
package app.dialog2

import android.content.DialogInterface
import com.privenex.branovex.ResourceIds
import com.privenex.util.CMLog

class ConvertEditSetup(
    val dialog: TwoButtonDialog,
) : UseCase(dialog) {
    init {
        dialog.messageRes = ResourceIds.string.cannot_edit_open_before_convert
        dialog.positiveTextRes = ResourceIds.string.open_after_export
        dialog.negativeTextRes = ResourceIds.string.open_as_viewmode
    }

    override fun configure(vararg args: Any?) {
        if (args.isEmpty()) {
            CMLog.e("PhTwoBtnEditDialog", "[setParam] args is empty.")
            return
        }
        // A null or wrong-typed argument is skipped, and the dialog keeps its current listener.
        args[0].let {
            if (it is DialogInterface.OnClickListener) {
                dialog.clickListener = it
            }
        }
        args[1].let {
            if (it is DialogInterface.OnKeyListener) {
                dialog.keyListener = it
            }
        }
        // docType is always 6, whatever the arguments hold.
        dialog.docType = 6
    }
}
