/*
 * Drives a node browser as a stack of pages: each page is a FolderState cached in statesById, and
 * selectedId picks the one shown. openType and openNode reuse or create a state and push it; push
 * stores and selects it, then publishState posts breadcrumbs, starts fetchChildren, emits the
 * preview event and refreshes the clipboards. fetchChildren either runs a root-node reset command
 * or launches a NodeConnectJob in the scope. Results come back through onNodeRefreshed or
 * onEnumerationError, which notify listeners only when they concern the node shown now.
 */
package app.device;

import androidx.lifecycle.MutableLiveData;

import android.util.LongSparseArray;

import app.clipboard.ClipboardSessionViewModel;
import app.command.handlers.ExecutorListenerPair;
import com.elrano.mobilecho.app.common.CredentialsInfo;
import app.editor.StateHolder;
import app.menu.NodeInfo;
import app.node.NodeEventHandler;
import app.nodes.ConnectionType;
import app.nodes.NodeSectionBuilder;
import app.sync.SyncCallback;
import app.ui.UiHelpers;
import abl.sync.ResetNodesCommand;
import async.dispatch.Event;
import browser.FolderBrowserViewModel;
import browser.GroupBrowserViewModel;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;

import com.elrano.mobilecho.abl.core.JavaFileHandler;
import com.elrano.mobilecho.abl.core.JavaSettings;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;
import com.elrano.mobilecho.domain.nodesmanager.datasourcemanager.NodeNotFoundException;

import kotlinx.coroutines.Job;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class NodeBrowserPresenter {
    public final JavaFileHandler fileHandler;
    public final JavaSettings javaSettings;
    /**
     * Key into statesById for the page shown; -1 until the constructor's openType pushes the first
     * page.
     */
    public long selectedId;
    public final StateHolder breadcrumbs;
    public final ExecutorListenerPair navigator;
    public final CoroutineScope scope;
    public final NodeSectionBuilder menuService;
    public final ArrayList refreshables = new ArrayList();
    public final ArrayList history = new ArrayList();
    /**
     * One state per id, so reopening an id reuses its state instead of building a new one.
     */
    public final LongSparseArray statesById = new LongSparseArray();
    public final MutableLiveData stateEvents = new MutableLiveData();
    public final MutableLiveData typeEvents = new MutableLiveData();
    public final MutableLiveData idEvents = new MutableLiveData();
    public final ArrayList listeners = new ArrayList();
    /**
     * Set to true by refreshCurrent, publishState and a load failure, set to false by any refresh;
     * fetchChildren copies it into the CredentialsInfo it builds.
     */
    public boolean loading = true;
    /**
     * The last launched listing job and its node id (-1 before any), used to chain the next
     * listing of that same node.
     */
    public Job fetchJob;
    public long fetchNodeId = -1L;
    public final MutableLiveData pendingEvents = new MutableLiveData();

    public NodeBrowserPresenter(JavaFileHandler javaFileHandler, JavaSettings javaSettings, StateHolder breadcrumbsHolder, ExecutorListenerPair navigator, CoroutineScope coroutineScope, NodeSectionBuilder menuService) {
        Intrinsics.checkNotNullParameter(javaFileHandler, "fileHandler");
        Intrinsics.checkNotNullParameter(javaSettings, "javaSettings");
        Intrinsics.checkNotNullParameter(breadcrumbsHolder, "breadcrumbsContainer");
        Intrinsics.checkNotNullParameter(menuService, "menuService");
        this.fileHandler = javaFileHandler;
        this.javaSettings = javaSettings;
        this.breadcrumbs = breadcrumbsHolder;
        this.navigator = navigator;
        this.scope = coroutineScope;
        this.menuService = menuService;
        this.selectedId = -1L;
        // Pushes a default type page at once, so currentState() has a state from the first call
        // on.
        openType(ConnectionType.DEFAULT);
        loading = true;
    }

    public final void onEnumerationError(Exception exception, ABLDeviceNode node) {
        UiHelpers.toNodeInfo(node).toString();
        exception.toString();
        long currentNodeId = currentNodeId();
        // A failure for a node no longer shown is dropped without notifying anyone.
        if (node.nodeId == currentNodeId) {
            this.loading = true;
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                BrowserListener browserListener = (BrowserListener) it.next();
                browserListener.onLoadFailed(exception, node);
            }
        }
    }

    public final void onNodeRefreshed(NodeInfo node) {
        node.toString();
        // Cleared even when the refreshed node is not the one shown; only the shown one reloads
        // and notifies.
        this.loading = false;
        long currentNodeId = currentNodeId();
        if (node.id == currentNodeId) {
            currentState().reloadChildren();
            // A copy: a listener may unregister itself (a bookmark or link walk that ends).
            Iterator it = new ArrayList(this.listeners).iterator();
            while (it.hasNext()) {
                ((BrowserListener) it.next()).onRefreshed();
            }
        }
    }

    public final void refreshCurrent() {
        this.loading = true;
        fetchChildren();
    }

    public final FolderState currentState() {
        Object state = this.statesById.get(this.selectedId);
        // Throws when no state is stored under selectedId; push stores before it selects, which
        // keeps this from happening after construction.
        Intrinsics.checkNotNullExpressionValue(state, "get(...)");
        return (FolderState) state;
    }

    public final ABLDeviceNode currentNode() {
        ABLDeviceNode node = currentFolder().node;
        if (node == null) {
            // Reached when the shown folder has no device node; fetchChildren calls this only
            // outside the group branch.
            throw new NodeNotFoundException(0);
        }
        return node;
    }

    public final FolderContent currentFolder() {
        return currentState().getFolder();
    }

    public final long currentNodeId() {
        return currentFolder().nodeInfo.id;
    }

    public final void publishState() {
        // Set before fetchChildren so the CredentialsInfo built there carries true.
        this.loading = true;
        List list = currentFolder().breadcrumbs;
        StateHolder breadcrumbsHolder = this.breadcrumbs;
        Intrinsics.checkNotNullParameter(list, "list");
        // Breadcrumbs are posted before the fetch starts, so listeners see the new path while its
        // children load.
        breadcrumbsHolder.liveData.setValue(list);
        fetchChildren();
        Objects.toString(currentState().getPreviewData());
        PreviewNodeData previewData = currentState().getPreviewData();
        Event event = new Event(previewData);
        this.stateEvents.setValue(event);
        refreshClipboards();
    }

    /** The paste bars compare their clipboards with the folder now shown. */
    public final void refreshClipboards() {
        Iterator it = this.refreshables.iterator();
        while (it.hasNext()) {
            ((ClipboardSessionViewModel) it.next()).clipboardStateManager.refresh();
        }
    }

    public final void fetchChildren() {
        Objects.toString(currentFolder().nodeInfo);
        ABLDeviceNode node = null;
        // Group pages enumerate the root nodes; every other page connects to its current node.
        switch (currentState().getPreviewData().type) {
            case GROUP:
                // The handler refers back to this presenter's onEnumerationResultRootNodes, which
                // takes the command's result.
                NodeEventHandler onRootNodes = new NodeEventHandler(1, this, NodeBrowserPresenter.class, "onEnumerationResultRootNodes",
                        "onEnumerationResultRootNodes(Lcom/elrano/mobilecho/command/Result;)V", 0, 8);
                NodeSectionBuilder menuService = this.menuService;
                SyncCallback callback = new SyncCallback(onRootNodes);
                // Built with the menu service's user response listener and run on its command
                // executor.
                ResetNodesCommand command = new ResetNodesCommand(0L, false, menuService.userResponseListener);
                menuService.commandExecutor.execute(command, callback);
                break;
            default:
                node = currentNode();
                boolean isLoading = this.loading;
                CredentialsInfo credentials = new CredentialsInfo(node.nodeId, isLoading);
                Iterator it = this.listeners.iterator();
                while (it.hasNext()) {
                    ((BrowserListener) it.next()).onLoadStarted();
                }
                // A listing of the node listed last waits for that one: started meanwhile, it would
                // join it (equal commands share one task) and answer with what it read before.
                Job previous = node.nodeId == this.fetchNodeId ? this.fetchJob : null;
                NodeConnectJob nodeConnectJob = new NodeConnectJob(this, credentials, node, previous);
                // Recorded after the job is built: fetching node 5 twice hands the first job to
                // the second, while a fetch of node 7 in between gets null and breaks the chain.
                this.fetchNodeId = node.nodeId;
                this.fetchJob = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, nodeConnectJob);
                break;
        }
    }

    public final void openType(ConnectionType connectionType) {
        Intrinsics.checkNotNullParameter(connectionType, "type");
        connectionType.toString();
        // Looked up by the type's id; push then stores the state under its own getNodeId.
        Object cachedState = this.statesById.get(connectionType.id);
        push(cachedState == null ? new GroupBrowserViewModel(connectionType, this.javaSettings, this.menuService) : (FolderState) cachedState);
        Event event = new Event(connectionType);
        this.typeEvents.setValue(event);
    }

    public final void openNode(long nodeId, boolean asBookmark) {
        FolderState folderBrowserViewModel = (FolderState) this.statesById.get(nodeId);
        if (folderBrowserViewModel == null) {
            folderBrowserViewModel = new FolderBrowserViewModel(nodeId, this.fileHandler, this.javaSettings);
        }
        // Reopening the page already shown, or any bookmark open, unbinds the state first.
        if (this.selectedId == nodeId || asBookmark) {
            folderBrowserViewModel.unbind();
        }
        // A bookmark open marks the page kind and skips load; a normal open loads before the push
        // publishes it.
        if (asBookmark) {
            ((FolderBrowserViewModel) folderBrowserViewModel).pageKind = NodeType.TOP_LEVEL_BOOKMARK;
        } else {
            folderBrowserViewModel.load();
        }
        push(folderBrowserViewModel);
        // Posted after push, so the id event follows the state, breadcrumbs and preview events.
        this.idEvents.setValue(new Event(Long.valueOf(nodeId)));
    }

    public final void push(FolderState folderState) {
        // Stored before selection, so publishState's currentState() lookups find this state.
        this.statesById.put(folderState.getNodeId(), folderState);
        this.selectedId = folderState.getNodeId();
        publishState();
    }
}
