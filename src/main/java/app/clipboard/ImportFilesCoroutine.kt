package app.clipboard

import android.net.Uri
import app.importstate.FileListState
import async.dispatch.Result
import async.dispatch.Failure
import async.dispatch.Loading
import async.dispatch.Success
import app.command.handlers.ContinuationResultHandler
import app.inbox.params.CopyToInboxParams
import app.camera.FileTypeIcons
import abl.sync.FileListResult
import abl.sync.UriUploadSequence
import com.elrano.mobilecho.abl.core.ABLFileHandler
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope

/**
 * Uploads the files of [importEvent] through the repository executor, waits
 * for the callback result and updates the owner's state from it.
 */
internal suspend fun importFilesCoroutine(owner: ClipboardOperationsViewModel, importEvent: CopyToInboxParams) {
    val repo = owner.clipboardOperationsManager.primaryCache
    // Suspends until the callback resumes cont; a second resume would throw IllegalStateException.
    val deferred = suspendCoroutine<Result> { cont ->
        val cb = ContinuationResultHandler(cont, 3)
        val factory = UriUploadSequence(
            repo.listener,
            importEvent.resources.context,
            @Suppress("UNCHECKED_CAST") (importEvent.fileUriList as List<Uri>),
        )
        repo.executor.execute(factory, cb)
    }
    // Progress is dismissed for every outcome, before the result is inspected.
    owner.hideProgress()
    val stateManager = owner.clipboardStateManager
    if (deferred is Success<*>) {
        val listResult = deferred.value as FileListResult
        // The state is replaced before the import and paste states are posted.
        stateManager.state = FileListState(
            null,
            listResult.files,
            SortMode.IMPORT,
            1,
        )
        stateManager.updateImportState()
        stateManager.updatePasteState()
        val clipboard = owner.clipboardOperationsManager.clipboard
        for (file in listResult.files) {
            // Each file's second component must be a String name. The entry names the file's node
            // in the inbox, where the import put it, for the paste to move.
            val name = file.second as String
            val node = ABLFileHandler.findChildNodeWithNameInParent(name, FileTypeIcons.findSpecialFolderId())
            clipboard.addEntry(node.nodeId, name, false)
        }
    } else if (deferred is Failure) {
        owner.showMessage(deferred.exception.message)
        stateManager.markFailure()
    }
    // A Loading result needs no handling here.
    if (deferred !is Loading && deferred !is Success<*> && deferred !is Failure) {
        throw kotlin.NoWhenBranchMatchedException()
    }
}

/** The upload of files taken into the app, as the coroutine the clipboard view model launches. */
class ImportFilesCoroutine(
    private val owner: ClipboardOperationsViewModel,
    private val importEvent: CopyToInboxParams,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = importFilesCoroutine(owner, importEvent)
}
