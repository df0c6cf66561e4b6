/*
 * Runs a node-delete request on the holder's executor and suspends until the result handler
 * resumes it, then hides progress and refreshes the menu according to the outcome.
 */
package app.coroutine

import abl.sync.DeleteNodeSequence
import app.command.handlers.ContinuationResultHandler
import async.dispatch.Failure
import async.dispatch.Loading
import async.dispatch.Result
import async.dispatch.Success
import kotlin.coroutines.suspendCoroutine

suspend fun MenuManagerHolder.runDelayedTick() {
    val nodeId = lastNodeId
    val service = executorListenerPair
    // Suspends until ContinuationResultHandler resumes the continuation with the request's Result.
    val result = suspendCoroutine<Result> { continuation ->
        val request = DeleteNodeSequence(
            nodeId,
            0L,
            service.listener
        )
        val handler = ContinuationResultHandler(continuation, 1)

        service.executor.execute(request, handler)
    }

    hideProgress()
    // Only Success sets needsRefresh before refreshing; Failure refreshes without it, and Loading
    // leaves the menu as is.
    return when (result) {
        is Success<*> -> {
            menuManager.needsRefresh = true
            menuManager.refresh()
        }

        is Failure -> { menuManager.refresh() }
        is Loading -> {}
    }
}
