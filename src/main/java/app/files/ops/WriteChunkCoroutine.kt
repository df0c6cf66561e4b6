/*
 * Requests a preview download sequence at a position for one chunk node on the host's preview
 * executor, and suspends until it completes.
 */
package app.files.ops

import abl.sync.DefaultRequestListener
import abl.sync.PreviewDownloadSequence
import app.command.handlers.ContinuationResultHandler
import app.menu.NodeInfo
import async.dispatch.Result
import os.handler.HandlerWrapper
import kotlin.coroutines.suspendCoroutine

internal class WriteChunkCoroutine(
    private val host: FileTransferState,
    private val position: Long,
    private val chunk: NodeInfo
) : suspend () -> Unit {

    override suspend fun invoke() {
        val kind = host.previewKind
        val numericPos = position
        // The chunk's parent id and name, together with the position, identify what is fetched.
        // The Result is ignored.
        val cmd = PreviewDownloadSequence(numericPos, chunk.parentId, DefaultRequestListener.INSTANCE, chunk.name)
        val handler = HandlerWrapper.handler

        suspendCoroutine<Result> { cont ->
            kind.executor.execute(cmd, ContinuationResultHandler(cont, 13), handler)
        }
    }
}
