/*
 * Fills a TwoButtonDialog for a data-validation input error with its own title, a Retry button and
 * a Cancel button. configure only attaches the click listener from args[0].
 */
package app.dialog2

import android.content.DialogInterface
import com.privenex.branovex.ResourceIds

class InputErrorSetup(
    val dialog: TwoButtonDialog
) : UseCase(dialog) {
    init {
        dialog.messageRes = ResourceIds.string.str_datavalidation_inputerror_message
        dialog.positiveTextRes = ResourceIds.string.str_datavalidation_inputerror_retry
        dialog.negativeTextRes = ResourceIds.string.cm_btn_cancel
        dialog.titleRes = ResourceIds.string.str_datavalidation_inputerror_title
    }

    override fun configure(vararg args: Any?) {
        dialog.clickListener = args[0] as DialogInterface.OnClickListener
    }
}
