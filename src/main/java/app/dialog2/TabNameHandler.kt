/*
 * Sets the tab-rename dialog's title and message from a tab index, a click listener and a cancel
 * listener passed to log in that order. An index of 0 selects the input prompt; any other value
 * selects the already-exists message.
 */
package app.dialog2

import android.content.DialogInterface
import com.privenex.branovex.R

class TabNameHandler(val dialog: SheetDialogFragment) : UseCase(dialog) {
    override fun log(vararg payload: Any?) {
        tabIndex = payload[0] as Int
        dialog.clickListener = payload[1] as DialogInterface.OnClickListener
        dialog.cancelListener = payload[2] as CancelListener
        dialog.titleRes = R.string.sheet_change_tap_name
        dialog.messageRes = if (tabIndex == 0) R.string.sheet_input_tap_name else R.string.sheet_exist_tap_name
    }

    private var tabIndex = 0
}
