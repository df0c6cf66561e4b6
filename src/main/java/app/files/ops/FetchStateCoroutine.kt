/*
 * Opens the given file target through the host's open executor and suspends until the result
 * handler resumes with a Result. A successful result carrying an OpenedFile is wrapped as the
 * host's preview handle.
 */
package app.files.ops

import abl.sync.DefaultRequestListener
import abl.sync.FileTarget
import abl.sync.OpenFile
import abl.sync.OpenedFile
import app.command.handlers.ContinuationResultHandler
import async.dispatch.Failure
import async.dispatch.Loading
import async.dispatch.Result
import async.dispatch.Success
import handles.OpenFileHandle
import os.handler.HandlerWrapper
import kotlin.coroutines.suspendCoroutine

internal class FetchStateCoroutine(
    private val host: FileTransferState,
    private val file: FileTarget
) : suspend () -> Unit {

    override suspend fun invoke() {
        val kind = host.openKind
        val command = OpenFile(DefaultRequestListener.INSTANCE, file)
        val handler = HandlerWrapper.handler

        val result = suspendCoroutine<Result> { cont ->
            kind.executor.execute(command, ContinuationResultHandler(cont, 10), handler)
        }

        when (result) {
            is Success<*> -> (result.value as OpenedFile?).let { opened ->
                if (opened != null) {
                    host.previewHandle = OpenFileHandle(host.context, opened)
                }
            }
            is Failure -> {}
            is Loading -> {}
        }
    }
}
