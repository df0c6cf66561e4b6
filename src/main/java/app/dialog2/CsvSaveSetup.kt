/*
 * Sets the CSV-save message when constructed. configure takes the click listener from args[0] and
 * the title resource id from args[1], and the caller supplies both.
 */
package app.dialog2

import android.content.DialogInterface
import com.privenex.branovex.ResourceIds

class CsvSaveSetup(
    val dialog: TwoButtonDialog,
) : UseCase(dialog) {
    init {
        dialog.messageRes = ResourceIds.string.csv_on_save
    }

    override fun configure(vararg args: Any?) {
        dialog.clickListener = args[0] as DialogInterface.OnClickListener
        dialog.titleRes = args[1] as Int
    }
}
