package app.clipboard

import app.inbox.params.ImportFilesParams
import app.inbox.params.loadDocument
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.callbackFlow

/**
 * Collects the import flow for [importEvent] into the owner's state via
 * [StateCollector] kind 1.
 */
internal suspend fun observeImportCoroutine(owner: ClipboardOperationsViewModel, importEvent: ImportFilesParams) {
    val repo = owner.clipboardOperationsManager.secondaryCache
    // Suspends until the import flow completes; kind 1 treats owner as a
    // ClipboardOperationsViewModel.
    callbackFlow<Any?> { loadDocument(repo, importEvent) }.collect(StateCollector(1, owner))
}

/** The import of the files shared into the app, as the coroutine the clipboard view model launches. */
class ObserveImportCoroutine(
    private val owner: ClipboardOperationsViewModel,
    private val importEvent: ImportFilesParams,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = observeImportCoroutine(owner, importEvent)
}
