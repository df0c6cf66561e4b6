/*
 * Handler for a MultiLaunchAction dialog that sets a title plus OK and Cancel buttons. log
 * expects, in order, a file name, a click listener and a key listener; missing or mistyped entries
 * throw on the index or cast. The message is formatted from the file name when the dialog is
 * created (onStart) and again after a locale change (onStop), so it follows the current language.
 */
package app.dialog2

import android.content.DialogInterface
import com.privenex.branovex.R

class MultipleCloseOnlyHandler(val dialog: MultiLaunchAction) : UseCase(dialog) {
    init {
        dialog.run {
            titleRes = R.string.cm_btn_open
            positiveTextRes = R.string.cm_btn_ok
            negativeTextRes = R.string.cm_btn_cancel
        }
    }

    override fun onStart() {
        updateMessage()
    }

    override fun log(vararg payload: Any?) {
        fileName = payload[0] as String
        dialog.clickListener = payload[1] as DialogInterface.OnClickListener
        dialog.keyListener = payload[2] as DialogInterface.OnKeyListener
    }

    override fun onStop() {
        updateMessage()
    }

    private var fileName: String? = null
    private fun updateMessage() {
        val format = dialog.resources.getString(R.string.cm_msg_multiple_close_only)
        // If log was never called, fileName is null and the format inserts the text "null".
        dialog.message = String.format(format, fileName)
        dialog.alertDialog?.setMessage(dialog.message)
    }
}
