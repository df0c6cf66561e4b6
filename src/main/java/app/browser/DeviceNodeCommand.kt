/*
 * Creates a command for one device node, queues it on an operation manager and suspends until the
 * registered handler delivers a Result. Progress is then hidden. Success releases the view model,
 * and a CommandException failure becomes a toast event for the given position.
 */
package app.browser

import abl.sync.Command
import abl.sync.OperationManager
import app.command.handlers.ContinuationResultHandler
import app.command.handlers.DeviceRequest
import app.sync.ToastMessage
import async.dispatch.Event
import async.dispatch.Failure
import async.dispatch.Loading
import async.dispatch.Result
import app.common.ValuePair
import com.elrano.mobilecho.command.CommandException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope

class DeviceNodeCommand(private val client: ValuePair, private val request: DeviceRequest, private val viewModel: NodeActionsViewModel, private val position: Int ) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The coroutine stays suspended until the handler holding this continuation resumes it.
        // Both casts below throw ClassCastException if the pair holds other types.
        val processing = suspendCoroutine<Result> { continuation ->
            @Suppress("UNCHECKED_CAST")
            val factory = client.second as (Any?, Any?, Any?) -> Any?
            val command = factory(request.operation, request.node.name, request.node.nodeId) as Command
            (client.first as OperationManager).addListener(command, ContinuationResultHandler(continuation, 2))
        }
        viewModel.hideProgress()
        when (processing) {
            is async.dispatch.Success<*> -> viewModel.release()
            is Failure -> {
                // Other failures and Loading change nothing beyond the progress already hidden
                // above.
                if (processing.exception is CommandException)
                    viewModel.messageEvents.value =
                        Event(
                            ToastMessage(
                                position,
                                4, null, listOf(processing.exception.message)
                            )
                        )
            }
            is Loading -> {}
        }
    }
}
