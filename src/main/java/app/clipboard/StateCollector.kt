package app.clipboard

import app.clipboard3.ClipboardState
import app.common.AppUtils
import async.dispatch.Event
import async.dispatch.Failure
import async.dispatch.Loading
import app.common.OneTimeEvent
import async.dispatch.Success
import app.events.ImportEventFactory
import app.clipboard3.ImportEventType
import app.clipboard3.SortMode
import app.loading.LoadUpdate
import app.loading.UpdateDispatcher
import app.loading.UpdateKind
import app.menu.NodeInfo
import abl.sync.ListProgressSource
import abl.sync.NodeProgress2
import abl.sync.ProgressSource
import com.elrano.mobilecho.domain.edit.usecase.CopyFailedException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector shared by several flows; [kind] selects how an emitted
 * value is applied to [target].
 */
class StateCollector(val kind: Int, val target: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Each emission must be an Event. The target must be a ClipboardSessionViewModel.
                val resource = value as Event
                val ctx = target as ClipboardSessionViewModel
                val ops = ctx.clipboardOperationsManager
                val dsm = ctx.dataSourceManager
                val sc = ctx.clipboardStateManager
                when (resource) {
                    is Success -> {
                        dsm.reset()
                        val tracker = ctx.selectionState
                        val invalid = NodeInfo.INVALID
                        // Only a real selection is pushed. Resetting it to INVALID keeps a later
                        // success from pushing it again.
                        if (tracker.selectedNode as NodeInfo != invalid) {
                            val selectedNode = tracker.selectedNode as NodeInfo
                            dsm.backStack.add(selectedNode)
                            tracker.selectedNode = invalid
                        }
                        ops.finish()
                        // The event is built from sc.state before it is replaced by EMPTY, so
                        // these steps must stay in this order.
                        val evt = ImportEventFactory.create(ImportEventType.NONE, sc.state, -1, -1L)
                        sc.progress.events.post(evt)
                        sc.state = ClipboardState.EMPTY
                    }
                    is Loading -> {
                        val progress = resource.progress as NodeProgress2
                        val nodeId = progress.nodeId
                        val percent = progress.percent
                        val bytes = progress.bytes
                        // Ids above 1 also refresh and open the node. A negative id posts nothing.
                        if (nodeId > 1L) {
                            val factory = ctx.nodeFactory
                            dsm.currentState().refresh()
                            val node = dsm.device.findChildNodeInParent(nodeId, dsm.currentNode())
                            // A node missing from the current parent is not opened, but progress
                            // is still posted.
                            if (node != null) {
                                val item = factory.createItem(node)
                                dsm.state().openEvents.post(OneTimeEvent(item))
                            }
                            val evt = ImportEventFactory.create(ImportEventType.TRANSFERRING_DATA, sc.state, percent, bytes)
                            // false marks this as a copy; kind 1 sets true for imports.
                            evt.transfer.isImport = false
                            sc.progress.events.post(evt)
                        }
                        if (progress.nodeId >= 0L) {
                            val evt = ImportEventFactory.create(ImportEventType.TRANSFERRING_DATA, sc.state, percent, bytes)
                            evt.transfer.isImport = false
                            sc.progress.events.post(evt)
                        }
                    }
                    is Failure -> {
                        val t = resource.error
                        // Only CopyFailedException publishes copyFailedEvent. Every failure
                        // finishes the operation and fails the state.
                        if (t is CopyFailedException) {
                            AppUtils.publish(Unit, ctx.copyFailedEvent)
                        }
                        ops.finish()
                        sc.fail()
                    }
                }
            }
            1 -> {
                val resource = value as Event
                val iv = target as ClipboardOperationsViewModel
                val importFinished = iv.importFinishedEvent
                val vstate = iv.clipboardStateManager
                val dsm = iv.transferTracker
                when (resource) {
                    is Success -> {
                        // The session is closed after finish(). The NONE event reads vstate.state
                        // before it becomes EMPTY.
                        iv.dismissProgress()
                        dsm.finish()
                        dsm.session.close()
                        val evt = ImportEventFactory.create(ImportEventType.NONE, vstate.state, -1, -1L)
                        vstate.progress.events.post(evt)
                        vstate.state = ClipboardState.EMPTY
                        AppUtils.publish(Unit, importFinished)
                    }
                    is Loading -> {
                        val src = resource.progress as ProgressSource
                        // A list source carries nodes instead of percent and bytes. An empty list
                        // changes nothing.
                        if (src is ListProgressSource) {
                            val nodes = src.readyToImportNodes
                            if (!nodes.isEmpty()) {
                                for (node in nodes) {
                                    val name = node.name
                                    // Each ready node is recorded under a fresh session id.
                                    val id = dsm.session.nextId()
                                    dsm.history.record(id, name, false)
                                }
                                iv.dismissProgress()
                                vstate.state = ClipboardState(nodes, null, SortMode.IMPORT, 2)
                                vstate.showSummary()
                                vstate.notifyChanged()
                            }
                        } else {
                            val percent = src.percent()
                            val bytes = src.bytes()
                            val evt = ImportEventFactory.create(ImportEventType.TRANSFERRING_DATA, vstate.state, percent, bytes)
                            evt.transfer.isImport = true
                            vstate.progress.events.post(evt)
                        }
                    }
                    is Failure -> {
                        // importFinished is published here as well as on success, so listeners see
                        // the end either way.
                        iv.dismissProgress()
                        val t = resource.error
                        dsm.finish()
                        iv.showError(t.message)
                        iv.showMessage(2131889092)
                        vstate.fail()
                        AppUtils.publish(Unit, importFinished)
                    }
                }
            }
            2 -> {
                // Only one state type is forwarded downstream; every other state throws and ends
                // collection.
                when (val state = value as Y.v0_2) {
                    is Y.m0_2 -> throw state.b
                    is Y.b_2 -> (target as FlowCollector<Any?>).emit(state.b)
                    is Y.Y_2, is Y.w0_2 -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
            }
            3 -> {
                val countingFlow = target as Y.M_2
                if (countingFlow.h.b() !is Y.Y_2) {
                    Y.M_2.f(countingFlow, true)
                }
            }
            else -> {
                val update = value as LoadUpdate
                val dispatcher = target as UpdateDispatcher
                // latest is stored before any restart. The flag is cleared first, so each set flag
                // triggers restart() at most once.
                dispatcher.latest = update
                if (dispatcher.needsRestart) {
                    dispatcher.needsRestart = false
                    dispatcher.restart()
                }
                // Dispatch runs for every update, whether or not a restart happened.
                dispatcher.dispatch(update.source.key, UpdateKind.GENERAL)
            }
        }
    }
}
