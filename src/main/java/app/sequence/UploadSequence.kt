package app.sequence

/**
 * The new-file dialog's upload observer (kinds 5 and 6: the dialog's node reference gets the
 * presenter attached, its progress and its result) is the app's command observer.
 */
typealias UploadSequence = app.settings.ActionDispatcher
