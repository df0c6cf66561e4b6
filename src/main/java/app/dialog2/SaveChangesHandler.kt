/*
 * Sets the save-confirmation title, message and three buttons (Save, Don't Save as neutral,
 * Cancel). log expects a click listener and then a key listener. The shared click listener must
 * tell Save, Don't Save and Cancel apart by the which value.
 */
package app.dialog2

import android.content.DialogInterface
import com.privenex.branovex.R

class SaveChangesHandler(val dialog: MultiLaunchAction) : UseCase(dialog) {
    init {
        dialog.run {
            titleRes = R.string.dm_save
            messageRes = R.string.dm_save_changes_confirm
            positiveTextRes = R.string.dm_save
            neutralTextRes = R.string.dialog_btn_do_not_save
            negativeTextRes = R.string.cm_btn_cancel
        }
    }

    override fun log(vararg payload: Any?) {
        dialog.clickListener = payload[0] as DialogInterface.OnClickListener
        dialog.keyListener = payload[1] as DialogInterface.OnKeyListener
    }
}
