/*
 * Asks the create executor for a working file with a random UUID name that keeps the extension of
 * fileName, then suspends until the result handler resumes the coroutine. On success the opened
 * file becomes the host's active handle and the generated name is saved as the working file name.
 * Failure and loading leave the host unchanged.
 */
package app.files.ops

import abl.sync.CreateWorkingFile
import abl.sync.OpenedFile
import app.command.handlers.ContinuationResultHandler
import async.dispatch.Failure
import async.dispatch.Loading
import async.dispatch.Result
import async.dispatch.Success
import handles.OpenFileHandle
import os.handler.HandlerWrapper
import java.util.UUID
import kotlin.coroutines.suspendCoroutine

/** Creates a working file with a random name that keeps the extension of [fileName]. */
internal class CreateTempFileCoroutine(
    private val host: FileTransferState,
    private val fileName: String
) : suspend () -> Unit {

    override suspend fun invoke() {
        val kind = host.createKind
        // The text after the last dot is kept, so "a.tar.gz" keeps "gz". A name with no dot gives
        // "", so the new name ends in a bare dot.
        val ext  = fileName.substringAfterLast('.', "")
        val name = "${UUID.randomUUID()}.$ext"
        val handler = HandlerWrapper.handler

        val result = suspendCoroutine<Result> { cont ->
            kind.executor.execute(CreateWorkingFile(name, true), ContinuationResultHandler(cont, 11), handler)
        }

        when (result) {
            is Success<*> -> {
                val opened = result.value as OpenedFile
                host.activeHandle = OpenFileHandle(host.context, opened)
                host.workingFileName = name
            }
            is Failure -> {}
            is Loading -> {}
        }
    }
}
