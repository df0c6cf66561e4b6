/*
 * Fills a ConfirmDialog for a font load failure, offering to remove the font or to continue
 * read-only. args[0] is the click listener.
 */
package app.dialog2

import android.content.DialogInterface
import com.privenex.branovex.ResourceIds

class FontLoadFailSetup(
    val dialog: ConfirmDialog,
) : UseCase(dialog) {
    init {
        dialog.messageRes = ResourceIds.string.dm_loadfail_font
        dialog.positiveTextRes = ResourceIds.string.dm_loadfail_remove_font
        dialog.negativeTextRes = ResourceIds.string.dm_loadfail_readony
    }

    override fun configure(vararg args: Any?) {
        dialog.clickListener = args[0] as DialogInterface.OnClickListener
        // Whether the dialog can be cancelled comes from args[2], which must be a Boolean.
        dialog.isCancelable = args[2] as Boolean
    }
}
