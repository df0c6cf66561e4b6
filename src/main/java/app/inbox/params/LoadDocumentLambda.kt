/*
 * Turns a callback-based share command into a channel producer, whose results reach this scope
 * through the result handler bound to it.
 */
package app.inbox.params

import abl.sync.UriImportBatch
import abl.sync.ShareHandler
import app.command.handlers.CommandResultHandler
import app.command.handlers.ExecutorListenerPair
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

// Starts the share command and keeps the producer open until it is closed.
internal suspend fun ProducerScope<Any?>.loadDocument(executor: ExecutorListenerPair, params: ImportFilesParams) {
    val appRes     = params.resources
    val context    = executor.listener
    val batch      = UriImportBatch(params.uris, params.destFolderId)
    val dispatcher = executor.executor

    dispatcher.execute(
        ShareHandler(context, appRes.context, batch),
        CommandResultHandler(this, 2),
    )
    // Without this suspension the producer would finish and close its channel before the command's
    // results arrive.
    awaitClose { }
}
