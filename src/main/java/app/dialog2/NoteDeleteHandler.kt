/*
 * Chooses the footnote or the endnote deletion error for a SheetDialogFragment, using the Boolean
 * in the first payload slot (true selects footnote).
 */
package app.dialog2

import com.privenex.branovex.R

class NoteDeleteHandler(val dialog: SheetDialogFragment) : UseCase(dialog) {
    override fun log(vararg payload: Any?) {
        // With an empty payload no message is set, so the dialog shows only the OK button.
        if (payload.isNotEmpty()) {
            val type = payload[0] as Boolean
            if (type) {
                dialog.messageRes = R.string.word_foot_note_delete_error
            } else {
                dialog.messageRes = R.string.word_end_note_delete_error
            }
        }
        // Overrides the docType 2 that configure sets, so the dialog uses the theme that docType 1
        // maps to.
        dialog.docType = 1
    }
}
