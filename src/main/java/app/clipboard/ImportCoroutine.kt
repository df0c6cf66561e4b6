package app.clipboard

import app.copying.CopyFlowBlock
import app.transfer.CopyConflictKey
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * Collects the copy flow for [request] into the owner's state via
 * [StateCollector] kind 0.
 */
internal suspend fun importCoroutine(owner: ClipboardSessionViewModel, request: CopyConflictKey) {
    val clipboardHistory = owner.clipboardHistory
    // Suspends until the copy flow completes. Each emission is applied through StateCollector kind
    // 0.
    flow(CopyFlowBlock(clipboardHistory, request, null) as suspend FlowCollector<Any?>.() -> Unit).collect(StateCollector(0, owner))
}
