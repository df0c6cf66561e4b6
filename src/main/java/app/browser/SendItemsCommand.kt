/*
 * Sends a list of device nodes through the view model's check-in notifier. A ChildNodesSequence
 * built from the notifier's listener and the items is queued on the notifier's executor, and the
 * coroutine suspends until the handler resumes it with a Result. Success releases the view model,
 * and a CommandException failure is shown as a message.
 */
package app.browser

import abl.sync.ChildNodesSequence
import app.command.handlers.ContinuationResultHandler
import async.dispatch.Failure
import async.dispatch.Loading
import async.dispatch.Result
import async.dispatch.Success
import com.elrano.mobilecho.abl.extension.ABLDeviceNode
import com.elrano.mobilecho.command.CommandException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope

class SendItemsCommand(
    private val viewModel: NodeActionsViewModel,
    private val items: List<ABLDeviceNode>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val notifier = viewModel.checkinNotifier
        // The coroutine resumes only through the handler given this continuation. If the handler
        // resumes it twice, IllegalStateException is thrown.
        val processingResult = suspendCoroutine<Result> { continuation ->
            val updateCommand = ChildNodesSequence(notifier.listener, items)
            notifier.executor.addListener(updateCommand, ContinuationResultHandler(continuation, 0))
        }
        when (processingResult) {
            is Success<*> -> viewModel.release()
            is Failure -> {
                val exception = processingResult.exception
                // Only CommandException failures are shown to the user. Other failures, and
                // Loading, leave the view model untouched.
                if (exception is CommandException) viewModel.showMessage(exception.message)
            }
            is Loading -> {}
        }
    }
}
