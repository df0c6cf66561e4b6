/*
 * Configures DocumentDialog's view-restriction case and closes the host activity when the dialog
 * is cancelled. The title and Done button are set in init and the message id comes from args[1].
 * This class's own click and key listeners are always attached, never ones passed in by the
 * caller.
 */
package app.dialog2

import android.content.DialogInterface
import app.dialog.listener.DialogClickListener
import app.dialog.listener.DialogKeyListener
import com.privenex.branovex.ResourceIds
import com.privenex.util.CMLog
import unnamed.CloseReceiverActivity
import unnamed.DocumentActivity

class RestrictViewSetup(
    val dialog: DocumentDialog,
) : UseCase(dialog) {
    val clickListener = DialogClickListener(1, this)

    val keyListener = DialogKeyListener(2, this)

    init {
        dialog.titleRes = ResourceIds.string.hwp_restrict_view
        dialog.positiveTextRes = ResourceIds.string.cm_btn_done
    }

    override fun configure(vararg args: Any?) {
        dialog.messageRes = args[1] as Int
        dialog.clickListener = clickListener
        dialog.keyListener = keyListener
    }

    override fun onCancel(dialog: DialogInterface) {
        finishHost()
    }

    fun finishHost() {
        // DocumentActivity is tested first, so it gets finishDocument rather than a plain finish.
        // A detached fragment has a null activity, so in that case only a log line is written.
        when (val activity = dialog.activity) {
            is DocumentActivity -> {
                CMLog.e("[PhOneBtnViewDialog]", "[PolarisBaseActivity] ${activity::class.java.name}")
                activity.finishDocument()
            }

            is CloseReceiverActivity -> {
                CMLog.e("[PhOneBtnViewDialog]", "[CommonActivity] ${activity::class.java.name}")
                activity.finish()
            }

            else -> {
                CMLog.e("[PhOneBtnViewDialog]", "${activity?.let { it::class.java.name }}")
                activity?.finish()
            }
        }
    }
}
