package app.browser

import abl.sync.DownloadFolder
import app.command.handlers.CommandResultHandler
import app.command.handlers.CopyFilesToUnencryptedPathParams
import app.command.handlers.ExecutorListenerPair
import com.elrano.mobilecho.abl.extension.ABLDeviceNode
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Copies the nodes, decrypted, into the destination folder (DownloadFolder on the operation
 * manager): Loading with each progress report, then Success with the copied files, or Failure
 * (CommandResultHandler kind 0 sends them and closes the flow).
 */
fun ExecutorListenerPair.exportItems(params: CopyFilesToUnencryptedPathParams): Flow<Any?> = callbackFlow {
    @Suppress("UNCHECKED_CAST")
    val nodes = params.nodes as List<ABLDeviceNode>
    executor.execute(DownloadFolder(listener, nodes, params.destinationFolder), CommandResultHandler(this, 0))
    awaitClose()
}
