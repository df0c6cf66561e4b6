/*
 * Resets a node as a coroutine step and reports the outcome to the presenter: it waits for any
 * earlier job, hands a ResetNodesCommand to the navigator's executor and suspends until the
 * handler resumes it with a Result.
 */
package app.device

import app.ui.UiHelpers
import com.elrano.mobilecho.abl.extension.ABLDeviceNode
import com.elrano.mobilecho.app.common.CredentialsInfo
import async.dispatch.Failure
import async.dispatch.Loading
import async.dispatch.Result
import async.dispatch.Success
import app.command.handlers.ContinuationResultHandler
import abl.sync.ResetNodesCommand
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class NodeConnectJob(private val presenter: NodeBrowserPresenter, private val credentialsInfo: CredentialsInfo, private val node: ABLDeviceNode, private val previous: Job?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Joining first makes this reset start only after the earlier job has finished or been
        // cancelled.
        previous?.join()
        val navigator = presenter.navigator
        val result = suspendCoroutine<Result> { k ->
           navigator.executor.execute(
                ResetNodesCommand(credentialsInfo.nodeId, credentialsInfo.isEnabled, navigator.listener),
                ContinuationResultHandler(k, 9));
        };
        // A Loading result triggers no presenter callback.
        when (result) {
            is Failure -> presenter.onEnumerationError(result.exception, node);
            is Success<*> -> presenter.onNodeRefreshed(UiHelpers.toNodeInfo(node))
            is Loading -> {}
        };
    }
}
