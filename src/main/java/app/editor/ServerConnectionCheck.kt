package app.editor

import abl.sync.ControlCheck as CheckListener
import abl.sync.ConnectServerCommand
import app.command.handlers.ContinuationResultHandler
import app.dialog.ErrorCodes
import app.sync.UserFeedbackError
import async.dispatch.Failure
import async.dispatch.Loading
import async.dispatch.Result
import async.dispatch.Success
import com.elrano.mobilecho.abl.app.BaseApplication
import com.elrano.mobilecho.app.AcronisAccessApplication
import com.elrano.mobilecho.domain.nodesmanager.usecases.ContactManagementServerException
import kotlin.coroutines.suspendCoroutine

/**
 * Runs one server connection check per invoke and applies the result to the global listener and
 * the server URL restriction in settings.
 */
class ServerConnectionCheck(
    private val context: ControllerHub,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /** The form the launchers build (the continuation is the coroutine's own, given at launch). */
    constructor(context: ControllerHub, completion: kotlin.coroutines.Continuation<*>?) : this(context)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // Suspends until ContinuationResultHandler resumes the continuation with the command's
        // Result. Nothing in this block resumes it, so the call waits on the operation manager.
        val result = suspendCoroutine<Result> { continuation ->
            val settings = context.settings
            val command = CheckListener(settings.listener, false)
            command.enqueue(ConnectServerCommand(null))
            settings.executor.addListener(command, ContinuationResultHandler(continuation, 8))
        }

        when (result) {
            is Success<*> -> {
                val serverAddress = context.control.getManagementServerInfoAddress()

                // The trial server only switches the app mode while the device is not enrolled.
                if (serverAddress == "trial-server.example:443") {
                    if (!context.control.isDeviceEnrolled()) {
                        AcronisAccessApplication.getInstance()
                        BaseApplication.getSettings().setAppMode(1)
                    } else {
                        // On the trial server with an enrolled device this returns early: the
                        // progress UI is left as it is and the global listener is not started.
                        return
                    }
                } else {
                    // Only the non-trial branch hides the progress indicator and dialog here. The
                    // side menu observes this stream as events.
                    context.menuManager.progress.setValue(async.dispatch.Event(false))
                }

                context.syncManager.startSync()
                val settingsMenuManager = context.settingsMenuManager
                // While an edit is in progress the restriction is always false, whatever the saved
                // checkbox holds.
                val serverURLFieldRestriction = if (!settingsMenuManager.editManager.editable) {
                    settingsMenuManager.dataSourceManager.currentFolder().properties.canEditDocuments()
                } else {
                    false
                }
                settingsMenuManager.enabledState.setValue(serverURLFieldRestriction)
            }

            is Failure -> {
                val exception = result.exception
                exception.toString()
                val feedBack = context.feedBack
                // Only codes that have an entry in ErrorCodes.codes get a MessageAction.
                // Every other failure becomes a generic error carrying the exception message, or
                // "" when that is null.
                if (exception is ContactManagementServerException && ErrorCodes.codes.get(exception.errorCode) != null) {
                    feedBack.handleFeedback(MessageAction(exception.errorCode))
                } else {
                    exception.message
                    val message = exception.message ?: ""
                    feedBack.handleFeedback(UserFeedbackError(0, 5, message, null))
                }
                // A failure still restarts the global listener and refreshes the restriction, the
                // same as a success.
                context.syncManager.startSync()
                val settingsMenuManager = context.settingsMenuManager
                val serverURLFieldRestriction = if (!settingsMenuManager.editManager.editable) {
                    settingsMenuManager.dataSourceManager.currentFolder().properties.canEditDocuments()
                } else {
                    false
                }
                settingsMenuManager.enabledState.setValue(serverURLFieldRestriction)
            }

            is Loading -> {
            }
        }
    }
}
