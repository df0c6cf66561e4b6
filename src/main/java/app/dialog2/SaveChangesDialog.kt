/*
 * Builds the save-changes dialog. docType comes from args[1], and only the SAVE action gets a
 * setup, so any other type leaves handler unchanged.
 */
package app.dialog2

class SaveChangesDialog : BaseAlertDialogFragment() {
    override fun configure(
        type: DialogKey,
        vararg args: Any?,
    ) {
        docType = args[1] as Int
        when (type as ActionType) {
            ActionType.SAVE -> handler = SaveChangesSetup(this)
            else -> {}
        }
        handler?.configure(*args)
    }
}
