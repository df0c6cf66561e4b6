/*
 * Fills SaveChangesDialog with Save, Don't Save and Cancel. configure attaches the click listener
 * from args[0] and uses args[2] to decide the neutral button.
 */
package app.dialog2

import android.content.DialogInterface
import com.privenex.branovex.ResourceIds

class SaveChangesSetup(
    val dialog: SaveChangesDialog,
) : UseCase(dialog) {
    init {
        with(dialog) {
            titleRes = ResourceIds.string.dm_save
            messageRes = ResourceIds.string.dm_save_changes_confirm
            positiveTextRes = ResourceIds.string.dm_save
            neutralTextRes = ResourceIds.string.dialog_btn_do_not_save
            negativeTextRes = ResourceIds.string.cm_btn_cancel
        }
    }

    override fun configure(vararg args: Any?) {
        dialog.clickListener = args[0] as DialogInterface.OnClickListener
        // True keeps the don't-save label that init set. False overwrites it with 0, the value
        // that PhDialogFragment treats as no button.
        dialog.neutralTextRes =
            if (args[2] as Boolean) {
                ResourceIds.string.dialog_btn_do_not_save
            } else {
                0
            }
    }
}
