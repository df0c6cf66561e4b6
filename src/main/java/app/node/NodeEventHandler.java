/*
 * Routes one-argument callbacks to handlers on a bound receiver. invoke switches on kind, casts
 * the receiver and argument to the types that kind expects, does the work and returns
 * Unit.INSTANCE unless it throws. The handlers cover sync requests and feedback for
 * NotificationViewModel, drawer state for TreePresenter, table invalidation broadcasts through a
 * multi-instance invalidation service, and error forwarding. They also cover node actions, command
 * results, sync queueing, and node clicks on MainViewModel and NodeActionsViewModel. A receiver or
 * argument of the wrong type for its kind fails with ClassCastException at the cast.
 */
package app.node;

import android.os.RemoteException;
import android.util.Log;

import androidx.room.IMultiInstanceInvalidationService;

import abl.sync.CommandResult;
import abl.sync.SyncConstants;
import abl.sync.SyncErrorResult;
import abl.sync.SyncStatus;

import app.browser.NodeAction;
import app.browser.NodeActionsViewModel;
import kotlin.jvm.functions.Function1;
import app.collections.ListBuilder;
import app.common.LiveDataEvents;
import connection.AblConnection;
import app.device.BrowserListener;
import app.device.NodeBrowserPresenter;
import app.dialog.DialogHandler;
import app.dialog.ShowBookmarkDialogRequest;
import app.edit.EditListener;
import app.edit.EditManager;
import async.dispatch.Event;
import browser.GroupBrowserViewModel;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import app.menu.MenuController;
import app.menu.NodeInfo;
import app.menu.NodeOpener;
import app.nodes.ConnectionType;
import app.nodes.NodeListViewModel;
import app.office.events.OfficeEventAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.scheduling.ErrorSink;
import app.sync.SyncController;
import app.sync.BookmarkExecutor;
import app.sync.DeviceInfoFeedback;
import app.sync.SyncConflictRequest;
import app.sync.SyncRequest;
import app.sync.UserFeedback;
import app.sync.UserFeedbackError;
import app.text.StringUtils;
import app.tree.DrawerState;
import app.tree.TreePresenter;
import app.ui.UiHelpers;

import com.elrano.mobilecho.abl.core.ABLControl;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

// A bound method reference; kind selects which target method is invoked.
public final class NodeEventHandler extends FunctionReferenceImpl implements Function1 {
    /**
     * Fixed at construction. Values 0 to 11 each pick their own case; every other value falls to
     * the default branch.
     */
    public final int kind;

    @Override
    public final Object invoke(Object obj) {
        // Only case 10 fills pathCopy. It stays null when the clicked node has no path segments.
        String[] pathCopy = null;
        Unit unit = Unit.INSTANCE;
        Object receiver = this.receiver;
        switch (this.kind) {
            case 0: {
                SyncRequest syncRequest = (SyncRequest) obj;
                Intrinsics.checkNotNullParameter(syncRequest, "p0");
                NotificationViewModel viewModel = (NotificationViewModel) receiver;
                viewModel.getClass();
                // Dialogs are dismissed before the conflict event is posted, while bookmark
                // requests post without dismissing anything. Any other SyncRequest subtype throws
                // RuntimeException.
                if (syncRequest instanceof SyncConflictRequest) {
                    viewModel.dismissDialogs();
                    SyncConflictRequest syncConflictRequest = (SyncConflictRequest) syncRequest;
                    viewModel.conflictEvents.setValue(new Event(syncConflictRequest.info));
                } else {
                    if (!(syncRequest instanceof ShowBookmarkDialogRequest)) {
                        throw new RuntimeException("Unknown request type: " + syncRequest);
                    }
                    ShowBookmarkDialogRequest showBookmarkDialogRequest = (ShowBookmarkDialogRequest) syncRequest;
                    viewModel.bookmarkDialogEvents.setValue(new Event(showBookmarkDialogRequest.nodeInfo));
                }
                return unit;
            }
            case 1: {
                UserFeedback syncFeedback = (UserFeedback) obj;
                Intrinsics.checkNotNullParameter(syncFeedback, "p0");
                NotificationViewModel viewModel = (NotificationViewModel) receiver;
                viewModel.getClass();
                // Only DeviceInfoFeedback is handled, and its device is wrapped in an Event. Any
                // other feedback type throws.
                if (!(syncFeedback instanceof DeviceInfoFeedback)) {
                    throw new RuntimeException("Unknown error type.");
                }
                DeviceInfoFeedback deviceInfoFeedback = (DeviceInfoFeedback) syncFeedback;
                viewModel.deviceInfoEvents.setValue(new Event(deviceInfoFeedback.device));
                return unit;
            }
            case 2: {
                // Kinds 2 and 3 do the same thing: they pass the state to TreePresenter.setState.
                DrawerState drawerState = (DrawerState) obj;
                Intrinsics.checkNotNullParameter(drawerState, "p0");
                ((TreePresenter) receiver).setState(drawerState);
                return unit;
            }
            case 3: {
                DrawerState drawerState2 = (DrawerState) obj;
                Intrinsics.checkNotNullParameter(drawerState2, "p0");
                ((TreePresenter) receiver).setState(drawerState2);
                return unit;
            }
            case 4: {
                Set set = (Set) obj;
                Intrinsics.checkNotNullParameter(set, "p0");
                InvalidationTracker tracker = (InvalidationTracker) receiver;
                // The observers are copied while the lock is held and walked after unlocking. The
                // broadcasts below therefore run without holding observerMapLock, and map changes
                // made meanwhile don't affect this pass.
                ReentrantLock reentrantLock = tracker.observerMapLock;
                reentrantLock.lock();
                Iterable observers;
                try {
                    observers = CollectionsKt.toList(tracker.observerMap.values());
                } finally {
                    reentrantLock.unlock();
                }
                // Tell other instances which of the observed tables were invalidated.
                for (ObserverWrapper observer : (Iterable<ObserverWrapper>) observers) {
                    observer.getClass();
                    int[] tableIds = observer.tableIds;
                    int length = tableIds.length;
                    Collection collection = CollectionsKt.emptyList();
                    // Chooses which of the observer's table names were invalidated. With no ids,
                    // the list is empty. With one matching id, the prebuilt singleTableSet is used.
                    // Otherwise the names at matching positions are used: ids [3, 7, 9] with set
                    // {7, 9} give tableNames[1] and tableNames[2].
                    if (length != 0) {
                        if (length != 1) {
                            ListBuilder listBuilder = new ListBuilder();
                            int i = 0;
                            for (int tableId : tableIds) {
                                // i is the position in tableIds, so tableNames is read at the same
                                // index as the matching id.
                                int nextIndex = i + 1;
                                if (set.contains(Integer.valueOf(tableId))) {
                                    listBuilder.add(observer.tableNames[i]);
                                }
                                i = nextIndex;
                            }
                            collection = Collections.unmodifiableList(listBuilder);
                        } else if (set.contains(Integer.valueOf(tableIds[0]))) {
                            collection = observer.singleTableSet;
                        }
                    }
                    // An empty collection means none of this observer's tables are in the set, and
                    // nothing is sent for it.
                    if (!collection.isEmpty()) {
                        AblConnection ablConnection = observer.observer;
                        ablConnection.getClass();
                        MultiInstanceInvalidationClient client = (MultiInstanceInvalidationClient) ablConnection.first;
                        // When the client is stopped, this observer is skipped.
                        if (client.stopped.get()) {
                            continue;
                        }
                        // A null service sends nothing. A RemoteException is logged, and the loop
                        // moves on to the next observer.
                        try {
                            IMultiInstanceInvalidationService service = client.service;
                            if (service != null) {
                                int clientId = client.clientId;
                                service.broadcastInvalidation(clientId, (String[]) collection.toArray(new String[0]));
                            }
                        } catch (RemoteException e) {
                            Log.w("ROOM", "Cannot broadcast invalidation", e);
                        }
                    }
                }
                return unit;
            }
            case 5: {
                // The throwable is passed to ErrorSink.onError as given, with no null check.
                Throwable throwable = (Throwable) obj;
                ((ErrorSink) receiver).onError(throwable);
                return unit;
            }
            case 6: {
                NodeAction nodeAction = (NodeAction) obj;
                Intrinsics.checkNotNullParameter(nodeAction, "p0");
                ((NodeActionsViewModel) receiver).handleOperation(nodeAction);
                return unit;
            }
            case 7: {
                CommandResult commandResult = (CommandResult) obj;
                NodeListViewModel nodeListViewModel = (NodeListViewModel) receiver;
                nodeListViewModel.getClass();
                // A null result is ignored. On success, the rebuilt sections are set first, then
                // the data source runs, then an event is posted to progress. On failure, feedback
                // is sent only for a non-null, non-blank message, so a failure without text shows
                // nothing.
                if (commandResult != null) {
                    if (commandResult.success) {
                        nodeListViewModel.items.setValue(nodeListViewModel.service.buildSections());
                        nodeListViewModel.dataSource.execute();
                        LiveDataEvents.setEvent(unit, nodeListViewModel.progress);
                    } else {
                        String errorMessage = commandResult.getErrorMessage();
                        if (errorMessage != null && !StringUtils.isBlank(errorMessage)) {
                            UserFeedbackError userFeedbackError = new UserFeedbackError(0, 13, errorMessage, null);
                            nodeListViewModel.feedback.handleFeedback(userFeedbackError);
                        }
                    }
                }
                return unit;
            }
            case 8: {
                CommandResult commandResult2 = (CommandResult) obj;
                NodeBrowserPresenter nodeBrowserPresenter = (NodeBrowserPresenter) receiver;
                // The group's listing is reloaded only for group browsers with a non-null
                // successful result (refresh() is the view-mode toggle, which groups refuse).
                // Listeners are notified after the reload.
                if (nodeBrowserPresenter.currentState() instanceof GroupBrowserViewModel && commandResult2 != null && commandResult2.success) {
                    nodeBrowserPresenter.currentState().reloadChildren();
                    // The listeners are copied first, so a listener that adds or removes listeners
                    // inside onRefreshed does not disturb this loop.
                    for (BrowserListener browserListener : new ArrayList<BrowserListener>(nodeBrowserPresenter.listeners)) {
                        browserListener.onRefreshed();
                    }
                }
                return unit;
            }
            case 9: {
                NodeInfo nodeInfo = (NodeInfo) obj;
                Intrinsics.checkNotNullParameter(nodeInfo, "p0");
                TreePresenter treePresenter = (TreePresenter) receiver;
                treePresenter.getClass();
                SyncController syncController = treePresenter.syncManager;
                syncController.getClass();
                nodeInfo.toString();
                // While a sync is running, nothing is queued and only an event is posted to
                // pendingEvents.
                if (syncController.syncing) {
                    LiveDataEvents.setEvent(unit, syncController.pendingEvents);
                } else {
                    Objects.toString(nodeInfo);
                    String tag = SyncConstants.TAG;
                    int queueSync = ABLControl.queueSync(nodeInfo.id);
                    SyncErrorResult syncErrorResult;
                    // queueSync returns 0 for success. Any other code is mapped through
                    // SyncErrorResult.fromErrorCode.
                    if (queueSync == 0) {
                        syncErrorResult = new SyncErrorResult(true, "Success", null);
                    } else {
                        syncErrorResult = SyncErrorResult.fromErrorCode(queueSync);
                    }
                    Objects.toString(syncErrorResult);
                    // A successful queueSync reports nothing. On failure, a known SyncStatus posts
                    // its message resource with no format arguments. Without one, the error text
                    // goes out as UserFeedbackError, and only when it is non-blank.
                    if (!syncErrorResult.success) {
                        SyncStatus syncStatus = syncErrorResult.syncError;
                        if (syncStatus != null) {
                            Object[] args = new Object[0];
                            syncController.postMessage(syncStatus.messageResId, args);
                        } else {
                            String errorMessage2 = syncErrorResult.getErrorMessage();
                            if (errorMessage2 != null && !StringUtils.isBlank(errorMessage2)) {
                                UserFeedbackError userFeedbackError2 = new UserFeedbackError(0, 13, errorMessage2, null);
                                syncController.feedback.handleFeedback(userFeedbackError2);
                            }
                        }
                    }
                }
                return unit;
            }
            case 10: {
                NodeInfo nodeInfo2 = (NodeInfo) obj;
                Intrinsics.checkNotNullParameter(nodeInfo2, "p0");
                MainViewModel mainViewModel = (MainViewModel) receiver;
                mainViewModel.getClass();
                // A node not found in its parent refreshes the current listing instead of opening
                // anything.
                ABLDeviceNode node = mainViewModel.javaFileHandler.findChildNodeInParent(nodeInfo2);
                NodeBrowserPresenter nodeBrowserPresenter2 = mainViewModel.dataSourceManager;
                if (node == null) {
                    nodeBrowserPresenter2.refreshCurrent();
                } else {
                    // The browser's node-type ordinal picks the action. 0 walks the node's path
                    // from its root. 1 to 3 open the node through the NodeListViewModel behind
                    // clipboardManager. Any other value selects a folder in navigationContainer's
                    // browser or opens a file with the MenuController in nodesMenuManager.first.
                    int ordinal = nodeBrowserPresenter2.currentState().getNodeType().ordinal();
                    if (ordinal != 0) {
                        long nodeId = node.nodeId;
                        if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
                            // A folder is selected and the state republished, so observers see the
                            // new selection. A node that is neither folder nor file throws.
                            if (node.isFolder()) {
                                NodeBrowserPresenter navigationSource = mainViewModel.navigationContainer.dataSourceManager;
                                navigationSource.currentState().select(nodeId);
                                navigationSource.publishState();
                            } else {
                                if (!node.isFile()) {
                                    throw new RuntimeException("Can not handle click for " + node);
                                }
                                mainViewModel.resetState();
                                NodeOpener.open((MenuController) mainViewModel.nodesMenuManager.first, node, false);
                            }
                        } else {
                            OfficeEventAdapter officeEventAdapter = mainViewModel.clipboardManager;
                            officeEventAdapter.getClass();
                            NodeListViewModel nodeListViewModel2 = (NodeListViewModel) officeEventAdapter.delegate;
                            nodeListViewModel2.getClass();
                            nodeListViewModel2.dataSourceManager.openNode(nodeId, false);
                        }
                    } else {
                        DialogHandler bookmarkNavigator = mainViewModel.bookmarkNavigator;
                        bookmarkNavigator.getClass();
                        // The segments are cloned before use. The first one is looked up by name
                        // under parent id 0L, so an empty array would throw at pathCopy[0].
                        String[] pathParts = node.pathSegments;
                        if (pathParts != null) {
                            pathCopy = pathParts.clone();
                        }
                        if (pathCopy != null) {
                            String rootName = pathCopy[0];
                            ABLDeviceNode rootNode = bookmarkNavigator.fileHandler.findChildNodeWithNameInParent(rootName, 0L);
                            if (rootNode != null) {
                                int length = pathCopy.length;
                                NodeBrowserPresenter bookmarkSource = bookmarkNavigator.dataSourceManager;
                                // With more than one segment, a BookmarkExecutor for the remaining
                                // names is added to the browser's listeners before openNode is
                                // called, so it is registered when the root opens. For the path
                                // [A, B, C] it is given [B, C], and a single-segment path just
                                // opens the root.
                                if (length > 1) {
                                    // Walk the remaining path parts once the root has been opened.
                                    BookmarkExecutor bookmarkExecutor = new BookmarkExecutor(ArraysKt.toList(ArraysKt.copyOfRange(pathCopy, 1, pathCopy.length)), bookmarkNavigator.fileHandler, bookmarkNavigator.dataSourceManager, rootNode, bookmarkNavigator.feedback, bookmarkNavigator.navigationListener);
                                    bookmarkSource.listeners.add(bookmarkExecutor);
                                }
                                bookmarkSource.openNode(rootNode.nodeId, true);
                            } else {
                                // When the root name is not found, the node is reported through
                                // DeviceInfoFeedback instead of being opened.
                                NodeInfo nodeInfo3 = UiHelpers.toNodeInfo(node);
                                DeviceInfoFeedback deviceInfoFeedback2 = new DeviceInfoFeedback(nodeInfo3);
                                bookmarkNavigator.feedback.handleFeedback(deviceInfoFeedback2);
                            }
                        } else {
                            Objects.toString(node);
                        }
                    }
                }
                return unit;
            }
            case 11: {
                NodeInfo nodeInfo4 = (NodeInfo) obj;
                Intrinsics.checkNotNullParameter(nodeInfo4, "p0");
                NodeActionsViewModel nodeActionsViewModel = (NodeActionsViewModel) receiver;
                nodeActionsViewModel.getClass();
                EditManager editManager = nodeActionsViewModel.editManager;
                NodeBrowserPresenter editSource = editManager.dataSourceManager;
                // Among group browsers, only favorites and the device's list (its sync folders)
                // allow selection from here. Other group types return without changing anything.
                if (editSource.currentState() instanceof GroupBrowserViewModel) {
                    ConnectionType connectionType = ConnectionType.FAVORITES;
                    if (editSource.currentState().getNodeType() != connectionType
                            && editSource.currentState().getNodeType() != ConnectionType.ON_MY_ANDROID) {
                        return unit;
                    }
                }
                // A node not found in its parent only refreshes the browser, and the selection is
                // left untouched.
                ABLDeviceNode node2 = nodeActionsViewModel.fileHandler.findChildNodeInParent(nodeInfo4);
                if (node2 != null) {
                    // The node is added to selectedNodes, and each selection listener is told,
                    // before the editable flag flips. If editable was true, it becomes false and
                    // the set is cleared, which removes the node just added. Otherwise editing
                    // turns on with the node selected. refreshAll runs in both branches.
                    editManager.updateSelectionMode(true);
                    Set selectedNodes = editManager.selectedNodes;
                    selectedNodes.add(node2);
                    NodeInfo nodeInfo5 = UiHelpers.toNodeInfo(node2);
                    for (EditListener editListener : (ArrayList<EditListener>) editManager.selectionListeners) {
                        editListener.onNodeSelected(nodeInfo5);
                    }
                    if (editManager.editable) {
                        editManager.editable = false;
                        selectedNodes.clear();
                        editManager.refreshAll();
                    } else {
                        editManager.editable = true;
                        editManager.refreshAll();
                    }
                } else {
                    Objects.toString(nodeInfo4);
                    editSource.refreshCurrent();
                }
                return unit;
            }
            default: {
                // Kind 12, the row's edit button (onSingleEditClick): the node alone is selected
                // and its actions dialog is asked for.
                NodeInfo nodeInfo6 = (NodeInfo) obj;
                Intrinsics.checkNotNullParameter(nodeInfo6, "p0");
                NodeActionsViewModel nodeActionsViewModel2 = (NodeActionsViewModel) receiver;
                nodeActionsViewModel2.getClass();
                nodeActionsViewModel2.editManager.selectNodeByInfo(nodeInfo6);
                return unit;
            }
        }
    }

    /**
     * The last argument becomes the kind. The others go unchanged to FunctionReferenceImpl.
     */
    public NodeEventHandler(int arity, Object receiver, Class ownerClass, String funcName, String signature, int flags, int kind) {
        super(arity, receiver, ownerClass, funcName, signature, flags);
        this.kind = kind;
    }
}
