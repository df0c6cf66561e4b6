/*
 * Chooses and builds the setup for a confirmation dialog from its action type. The OK and Cancel
 * labels are set first, so each setup's init, which runs when it is constructed, can override
 * them. The chosen setup then reads the same args in configure.
 */
package app.dialog2

import com.privenex.branovex.ResourceIds

class ConfirmDialog : BaseAlertDialogFragment() {
    override fun configure(
        type: DialogKey,
        vararg args: Any?,
    ) {
        positiveTextRes = ResourceIds.string.cm_btn_ok
        negativeTextRes = ResourceIds.string.cm_btn_cancel
        // docType comes from args[1]. Every setup chosen here reads args[0] as its click listener.
        docType = args[1] as Int
        when (type as ActionType) {
            ActionType.MEMO_PREV -> handler = MemoPrevSetup(this)

            ActionType.MEMO_NEXT -> {
                handler = MemoNextSetup(this)
            }

            ActionType.CUSTOM_SAVE -> {
                handler = CustomSaveSetup(this)
            }

            ActionType.INCOMPLETE_FINISH -> {
                handler = NotYetCompleteSetup(this)
            }

            ActionType.READ_ONLY_FONT -> {
                handler = FontLoadFailSetup(this)
            }

            ActionType.READ_ONLY_RECOMMAND -> {
                handler = ReadOnlyRecommendSetup(this)
            }

            ActionType.SAVE_BEFORE_APP_CLOSE -> {
                handler = CloseDocumentSetup(this)
            }

            else -> {}
        }
        // A type with no branch leaves handler as it was, and a null handler skips configuration.
        handler?.configure(*args)
    }
}
