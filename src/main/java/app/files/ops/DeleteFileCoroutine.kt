/*
 * Runs a CopyFileCommand from sourcePath to targetPath under the entry's parent id on the host's
 * copy executor, and suspends until the result arrives.
 */
package app.files.ops

import abl.sync.CopyFileCommand
import app.command.handlers.ContinuationResultHandler
import app.menu.NodeInfo
import async.dispatch.Result
import os.handler.HandlerWrapper
import kotlin.coroutines.suspendCoroutine

internal class DeleteFileCoroutine(
    private val host: FileTransferState,
    private val entry: NodeInfo,
    private val sourcePath: String,
    private val targetPath: String
) : suspend () -> Unit {

    override suspend fun invoke() {
        val kind = host.copyKind
        val cmd = CopyFileCommand(
            sourcePath,
            entry.parentId,
            targetPath
        )

        val handler = HandlerWrapper.handler
        // The result is not checked, so success and failure both just resume the caller.
        suspendCoroutine<Result> { cont ->
            kind.executor.execute(cmd, ContinuationResultHandler(cont, 12), handler)
        }
    }
}
