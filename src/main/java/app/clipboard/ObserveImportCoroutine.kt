package app.clipboard

import app.copying.TransferRepository
import app.inbox.params.ImportFilesParams
import app.inbox.params.ImportFlowBlock
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * Collects the import flow for [importEvent] into the owner's state via
 * [StateCollector] kind 1.
 */
internal suspend fun observeImportCoroutine(owner: ClipboardOperationsViewModel, importEvent: ImportFilesParams) {
    // Throws ClassCastException if importObserver is not a TransferRepository.
    val repo = owner.clipboardOperationsManager.importObserver as TransferRepository
    // Suspends until the import flow completes; kind 1 treats owner as a
    // ClipboardOperationsViewModel.
    flow(ImportFlowBlock(repo, importEvent, null) as suspend FlowCollector<Any?>.() -> Unit).collect(StateCollector(1, owner))
}
