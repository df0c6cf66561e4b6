package app.dialog2

import android.content.DialogInterface

/**
 * The handler a BaseAlertDialogFragment picks for its ActionType: it fills the dialog's texts
 * and listeners from the payload (configure or log), refreshes them when the dialog is built or
 * its locale changes (onStart, onStop) and hears a cancel. Each handler overrides what it needs.
 */
open class UseCase(owner: Any?) {
    open fun configure(vararg args: Any?) {
    }

    open fun log(vararg args: Any?) {
    }

    open fun onStart() {
    }

    open fun onStop() {
    }

    open fun onCancel(dialog: DialogInterface) {
    }
}
