package app.settings

import abl.sync.UnmanageCommand
import androidx.room.L
import app.command.handlers.ContinuationResultHandler
import async.dispatch.Event
import async.dispatch.Failure
import async.dispatch.Result
import async.dispatch.Success
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

/**
 * Unmanages the device (the request the settings screen marked pending under "unmanage_pending")
 * and reports the outcome to the settings view model. fromEnrollButton: started by the enrol row
 * while in app mode rather than by the managed-device switch; a failure there is an error event,
 * from the switch the message that turns the switch back on.
 */
class UnmanagePendingCoroutine(
    val viewModel: SettingsViewModel,
    val fromEnrollButton: Boolean,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result: Result = suspendCoroutine { continuation ->
            viewModel.operations.operations.addListener(
                UnmanageCommand(null),
                ContinuationResultHandler(continuation, 15)
            )
        }
        viewModel.hideProgress()
        when (result) {
            is Success<*> -> {
                L.putBooleanSetting("unmanage_pending", false)
                if (fromEnrollButton) viewModel.commandsEvent.value = Event(Unit)
                else viewModel.selectedRows.value = Event(Unit)
            }
            is Failure ->
                if (fromEnrollButton) viewModel.errorState.value = Event(false)
                else viewModel.selectedColumns.value = Event(result.exception.message)
            else -> {
            }
        }
    }
}
