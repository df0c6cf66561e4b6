package app.browser

import abl.sync.Command
import abl.sync.CommandObserver
import abl.sync.CommandResult
import abl.sync.DownloadFolder
import app.command.handlers.CopyFilesToUnencryptedPathParams
import app.command.handlers.ExecutorListenerPair
import async.dispatch.Failure
import async.dispatch.Loading
import async.dispatch.Result
import async.dispatch.Success
import com.elrano.mobilecho.abl.extension.ABLDeviceNode
import com.elrano.mobilecho.command.CommandException
import java.io.File
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Copies the nodes, decrypted, into the destination folder (DownloadFolder on the operation
 * manager): Loading with each progress report, then Success with the copied files, or Failure.
 */
fun ExecutorListenerPair.exportItems(params: CopyFilesToUnencryptedPathParams): Flow<Result> = callbackFlow {
    @Suppress("UNCHECKED_CAST")
    val nodes = params.nodes as List<ABLDeviceNode>
    val command = DownloadFolder(listener, nodes, params.destinationFolder)
    executor.addListener(command, object : CommandObserver() {
        override fun onProgress(command: Command, progress: Any?) {
            trySend(Loading(progress))
        }

        override fun run(command: Command, result: CommandResult?) {
            if (result != null && result.success) {
                trySend(Success(nodes.map { File(params.destinationFolder, it.name) }))
            } else {
                trySend(Failure(CommandException(result?.errorMessage, result?.exception)))
            }
            close()
        }
    })
    awaitClose()
}
