/*
 * Fills a ConfirmDialog with the next-memo message and OK/Cancel labels, then takes its click
 * listener from args[0].
 */
package app.dialog2

import android.content.DialogInterface
import com.privenex.branovex.ResourceIds

class MemoNextSetup(
    val dialog: ConfirmDialog,
) : UseCase(dialog) {
    init {
        dialog.messageRes = ResourceIds.string.memo_next
        dialog.positiveTextRes = ResourceIds.string.cm_btn_ok
        dialog.negativeTextRes = ResourceIds.string.cm_btn_cancel
    }

    override fun configure(vararg args: Any?) {
        dialog.clickListener = args[0] as DialogInterface.OnClickListener
    }
}
