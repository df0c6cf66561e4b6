/*
 * Turns each value a flow emits into side effects on target, with kind fixing both the expected
 * value type and the target type, so a mismatched pair fails with ClassCastException. Kinds 0 and
 * 1 read copy and import Results and update the clipboard view models' state manager, notifier,
 * clipboard entries and messages. Kind 2 unwraps a data store State for a downstream collector,
 * and kind 3 refreshes a data store's cache on any emission. Every other kind feeds a LoadUpdate
 * to an UpdateDispatcher.
 */
package app.clipboard

import app.common.AppUtils
import app.datastore.Data
import app.datastore.DataStoreImpl
import app.datastore.Final
import app.datastore.ReadException
import app.datastore.State
import app.datastore.UnInitialized
import async.dispatch.Event
import async.dispatch.Failure
import async.dispatch.Loading
import async.dispatch.Result
import async.dispatch.Success
import importevents.ImportEventFactory
import app.importstate.FileListState
import app.loading.LoadUpdate
import app.loading.UpdateDispatcher
import app.loading.UpdateKind
import app.menu.NodeInfo
import abl.sync.ListProgressSource
import abl.sync.CommandProgress
import abl.sync.ProgressSource
import com.elrano.mobilecho.R
import com.elrano.mobilecho.abl.extension.ABLDeviceNode
import com.elrano.mobilecho.domain.edit.usecase.CopyFailedException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector shared by several flows; [kind] selects how an emitted
 * value is applied to [target].
 */
class StateCollector(val kind: Int, val target: Any?) : FlowCollector<Any?> {
    /**
     * Each branch casts value and target before changing anything, so a wrong cast throws before
     * the target is touched.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Each emission must be a Result. The target must be a ClipboardSessionViewModel.
                val resource = value as Result
                val ctx = target as ClipboardSessionViewModel
                val ops = ctx.clipboardOperationsManager
                val dsm = ctx.dataSourceManager
                val sc = ctx.clipboardStateManager
                when (resource) {
                    is Success<*> -> {
                        // The listing is refreshed first. A selected node other than INVALID is
                        // then added to history and the selection is reset to INVALID, so a second
                        // success leaves history unchanged; a null currentNode fails the cast.
                        dsm.refreshCurrent()
                        val tracker = ctx.selectionState
                        val invalid = NodeInfo.INVALID
                        if (tracker.currentNode as NodeInfo != invalid) {
                            val selectedNode = tracker.currentNode as NodeInfo
                            dsm.history.add(selectedNode)
                            tracker.currentNode = invalid
                        }
                        // The operations are cleared before the NONE event is built. The event
                        // takes sc.state as it was, with -1 for progress and size, and only then
                        // is the state reset to DEFAULT.
                        ops.clear()
                        val evt = ImportEventFactory.create(ImportEventType.NONE, sc.state, -1, -1L)
                        sc.notifier.primaryNotifier.postValue(evt)
                        sc.state = FileListState.DEFAULT
                    }
                    is Loading -> {
                        val progress = resource.progress as CommandProgress
                        val nodeId = progress.nodeId
                        val percent = progress.progress
                        val bytes = progress.totalSize
                        // Ids above 1 also reload the listing and open the node (refresh() would
                        // switch the folder's list/grid view). A negative id posts nothing.
                        if (nodeId > 1L) {
                            val factory = ctx.otherSelectionState
                            dsm.currentState().reloadChildren()
                            // If the reloaded listing lacks the node, the lookup returns null and
                            // no extra child is posted, but the progress event below is still
                            // posted; e.g. nodeId 5 reloads, looks up 5 under the current node,
                            // then posts progress.
                            val node = dsm.fileHandler.findChildNodeInParent(nodeId, dsm.currentNode().nodeId)
                            if (node != null) {
                                val item = factory.toListItem(node)
                                dsm.currentFolder().extraChild.postValue(Event(item))
                            }
                            val evt = ImportEventFactory.create(ImportEventType.TRANSFERRING_DATA, sc.state, percent, bytes)
                            evt.transferData.finished = false
                            sc.notifier.primaryNotifier.postValue(evt)
                        } else if (progress.nodeId >= 0L) {
                            val evt = ImportEventFactory.create(ImportEventType.TRANSFERRING_DATA, sc.state, percent, bytes)
                            evt.transferData.finished = false
                            sc.notifier.primaryNotifier.postValue(evt)
                        }
                    }
                    is Failure -> {
                        val t = resource.exception
                        // Only CopyFailedException publishes the copy-failed event. Every failure
                        // finishes the operation and fails the state.
                        if (t is CopyFailedException) {
                            AppUtils.publish(Unit, ctx.events)
                        }
                        ops.clear()
                        sc.markFailure()
                    }
                }
            }
            1 -> {
                val resource = value as Result
                val iv = target as ClipboardOperationsViewModel
                // loadingState is published only on Success and Failure, once per terminal Result,
                // never on a progress update.
                val importFinished = iv.loadingState
                val vstate = iv.clipboardStateManager
                val dsm = iv.clipboardOperationsManager
                when (resource) {
                    is Success<*> -> {
                        // The NONE event reads vstate.state before it becomes DEFAULT.
                        iv.hideProgress()
                        dsm.clear()
                        val evt = ImportEventFactory.create(ImportEventType.NONE, vstate.state, -1, -1L)
                        vstate.notifier.primaryNotifier.postValue(evt)
                        vstate.state = FileListState.DEFAULT
                        AppUtils.publish(Unit, importFinished)
                    }
                    is Loading -> {
                        val src = resource.progress as ProgressSource
                        // A list source with nodes registers each one on the clipboard, then
                        // replaces the state with those nodes and refreshes. An empty list changes
                        // nothing and posts no event.
                        if (src is ListProgressSource) {
                            val nodes = src.entries as List<ABLDeviceNode>
                            if (!nodes.isEmpty()) {
                                for (node in nodes) {
                                    val name = node.name
                                    // Each ready node is recorded under its id.
                                    val id = node.nodeId
                                    dsm.clipboard.addEntry(id, name, false)
                                }
                                iv.hideProgress()
                                vstate.state = FileListState(nodes, null, SortMode.IMPORT, 2)
                                vstate.refresh()
                            }
                        } else {
                            // Other sources report progress: getCount is passed as the percent and
                            // getTimestamp as the byte count, and the event is posted with
                            // finished set to true.
                            val percent = src.getCount()
                            val bytes = src.getTimestamp()
                            val evt = ImportEventFactory.create(ImportEventType.TRANSFERRING_DATA, vstate.state, percent, bytes)
                            evt.transferData.finished = true
                            vstate.notifier.primaryNotifier.postValue(evt)
                        }
                    }
                    is Failure -> {
                        // Progress is hidden and the operations cleared before both the
                        // exception's message and the fixed error string are shown; loadingState
                        // is published last.
                        iv.hideProgress()
                        val t = resource.exception
                        dsm.clear()
                        iv.showMessage(t.message)
                        iv.showMessageId(R.string.error_taking_picture)
                        vstate.markFailure()
                        AppUtils.publish(Unit, importFinished)
                    }
                }
            }
            2 -> {
                // The target must be the downstream collector. Data forwards only its value,
                // ReadException rethrows the stored exception, and UnInitialized or Final end the
                // flow with IllegalStateException.
                when (val state = value as State) {
                    is ReadException -> throw state.readException
                    is Data -> (target as FlowCollector<Any?>).emit(state.value)
                    is UnInitialized, is Final -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
            }
            3 -> {
                // The emitted value is ignored. Any emission rereads the data and updates the
                // cache, unless the cache has never been initialized.
                val dataStore = target as DataStoreImpl
                if (dataStore.inMemoryCache.currentState !is UnInitialized) {
                    dataStore.readDataAndUpdateCache(true)
                }
            }
            else -> {
                val update = value as LoadUpdate
                val dispatcher = target as UpdateDispatcher
                // latest is stored before any restart, so the restarted dispatcher sees this
                // update. needsRestart is cleared first, so one setting of the flag causes one
                // restart, and dispatch then runs for every update, keyed by the source's key.
                dispatcher.latest = update
                if (dispatcher.needsRestart) {
                    dispatcher.needsRestart = false
                    dispatcher.restart()
                }
                dispatcher.dispatch(update.source.key, UpdateKind.GENERAL)
            }
        }
    }
}
