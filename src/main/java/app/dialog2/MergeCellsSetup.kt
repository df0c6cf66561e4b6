/*
 * Fills a TwoButtonDialog that asks the user to confirm merging cells with OK and Cancel, and
 * takes its click listener from args[0].
 */
package app.dialog2

import android.content.DialogInterface
import com.privenex.branovex.ResourceIds

class MergeCellsSetup(
    val dialog: TwoButtonDialog,
) : UseCase(dialog) {
    init {
        dialog.messageRes = ResourceIds.string.dm_merge_cells_msg
        dialog.positiveTextRes = ResourceIds.string.cm_btn_ok
        dialog.negativeTextRes = ResourceIds.string.cm_btn_cancel
    }

    override fun configure(vararg args: Any?) {
        dialog.clickListener = args[0] as DialogInterface.OnClickListener
    }
}
