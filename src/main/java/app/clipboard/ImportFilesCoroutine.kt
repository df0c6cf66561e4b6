package app.clipboard

import app.clipboard3.ClipboardState
import async.dispatch.Event
import async.dispatch.Failure
import async.dispatch.Loading
import async.dispatch.Success
import app.command.handlers.ExecutorListenerPair
import app.copying.TransferRepository
import app.clipboard3.SortMode
import app.inbox.params.CopyToInboxParams
import app.camera.FileTypeIcons
import abl.sync.FileListResult
import abl.sync.UriUploadSequence
import kotlin.coroutines.suspendCoroutine

/**
 * Uploads the files of [importEvent] through the repository executor, waits
 * for the callback result and updates the owner's state from it.
 */
internal suspend fun importFilesCoroutine(owner: ClipboardOperationsViewModel, importEvent: CopyToInboxParams) {
    val repo = owner.clipboardOperationsManager.fileImporter as TransferRepository
    // Suspends until the callback resumes cont; a second resume would throw IllegalStateException.
    val deferred = suspendCoroutine<Event> { cont ->
        val cb = ExecutorListenerPair(cont, 3)
        val factory = UriUploadSequence(
            repo.uploader,
            importEvent.resources.context,
            importEvent.fileUriList,
        )
        repo.executor.execute(factory, cb)
    }
    // Progress is dismissed for every outcome, before the result is inspected.
    owner.dismissProgress()
    val stateManager = owner.clipboardStateManager
    if (deferred is Success) {
        val listResult = deferred.value as FileListResult
        // The state is replaced before showSummary and notifyChanged run.
        stateManager.state = ClipboardState(
            null,
            listResult.files,
            SortMode.IMPORT,
            1,
        )
        stateManager.showSummary()
        stateManager.notifyChanged()
        val transferTracker = owner.transferTracker
        for (file in listResult.copiedFiles) {
            // Each file's second component must be a String name. Each name gets a fresh id from
            // FileTypeIcons.
            val name = file.second as String
            transferTracker.history.record(FileTypeIcons.nextId(), name, false)
        }
    } else if (deferred is Failure) {
        owner.showError(deferred.error.message)
        stateManager.fail()
    }
    // A Loading result needs no handling here.
    if (deferred !is Loading && deferred !is Success && deferred !is Failure) {
        throw kotlin.NoWhenBranchMatchedException()
    }
}
