/*
 * Suspends the caller until a TimedCommand built from the request finishes on the device service
 * executor, then reports to deviceCallback: a refreshed node on success or an enumeration error on
 * failure.
 */
package app.filelist

import app.ui.UiHelpers
import app.command.handlers.ContinuationResultHandler
import app.device.DeviceRequest
import abl.sync.TimedCommand
import async.dispatch.Failure
import async.dispatch.Loading
import async.dispatch.Result
import async.dispatch.Success
import com.elrano.mobilecho.abl.extension.ABLDeviceNode
import kotlin.coroutines.suspendCoroutine

suspend fun PreferenceModel.deviceRequestCoroutine(
    deviceRequest: DeviceRequest,
    device: ABLDeviceNode
) {
    // suspendCoroutine resumes only when ContinuationResultHandler resumes the continuation; until
    // then this function stays suspended.
    val result: Result =
        suspendCoroutine { continuation ->
            deviceService.executor.execute(
                TimedCommand(
                    deviceRequest.id,
                    deviceRequest.sortOrder,
                    deviceRequest.forced,
                    deviceService.listener
                ),
                ContinuationResultHandler(continuation, 14)
            )
        }
    // A Loading result runs neither callback, and the coroutine just returns.
    when (result) {
        is Success<*> -> deviceCallback.onNodeRefreshed(UiHelpers.toNodeInfo(device))
        is Failure -> deviceCallback.onEnumerationError(result.exception, device)
        is Loading -> {
        }
    }
}
