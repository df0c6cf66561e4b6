package app.clipboard

import abl.sync.CopyConflictCommand
import abl.sync.NodeBatch
import app.command.handlers.CommandResultHandler
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

/**
 * Collects the copy flow for [request] into the owner's state via
 * [StateCollector] kind 0.
 */
internal suspend fun importCoroutine(owner: ClipboardSessionViewModel, request: NodeBatch) {
    val clipboardHistory = owner.clipboardHistory
    // Suspends until the copy flow completes. Each emission is applied through StateCollector kind
    // 0.
    callbackFlow<Any?> {
        // The copy runs as a CopyConflictCommand; CommandResultHandler kind 1 sends its progress
        // and result and closes the flow.
        clipboardHistory.executor.execute(CopyConflictCommand(clipboardHistory.listener, request), CommandResultHandler(this, 1))
        awaitClose()
    }.collect(StateCollector(0, owner))
}

/** The paste of the clipboard's nodes, as the coroutine the clipboard bar launches. */
class ImportCoroutine(
    private val owner: ClipboardSessionViewModel,
    private val request: NodeBatch,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = importCoroutine(owner, request)
}
