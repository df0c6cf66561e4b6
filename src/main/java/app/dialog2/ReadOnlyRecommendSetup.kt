package app.dialog2

import android.content.DialogInterface
import com.privenex.branovex.ResourceIds

/**
 * Fills a ConfirmDialog that recommends opening read-only, with Yes and No buttons. args[0] is the
 * click listener, and args[2], a Boolean, sets whether the dialog can be cancelled.
 */
class ReadOnlyRecommendSetup(
    val dialog: ConfirmDialog,
) : UseCase(dialog) {
    init {
        dialog.messageRes = ResourceIds.string.dlg_msg_read_only_recommend
        dialog.positiveTextRes = ResourceIds.string.cm_btn_yes
        dialog.negativeTextRes = ResourceIds.string.cm_btn_no
    }

    override fun configure(vararg args: Any?) {
        dialog.clickListener = args[0] as DialogInterface.OnClickListener
        dialog.isCancelable = args[2] as Boolean
    }
}
