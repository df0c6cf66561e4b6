/*
 * Turns an action chosen for the selected nodes into UI events and background work.
 * handleOperation is the entry point: it copies the selected set into editManager.selectedItems,
 * clears the selection, sets editable to false, and then branches on the operation's ordinal. Each
 * branch either posts an Event on one LiveData output or launches a coroutine in viewModelScope.
 * share, openWith and the SharePoint path read the copied list or getSelectedItem afterwards. The
 * sharePending flag, set by the delete branch, is consumed by release, which also refreshes the
 * current data source.
 */
package app.browser;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;
import app.clipboard.ClipboardActionLambda;
import app.command.handlers.AdhocUserSessionFactory;
import app.command.handlers.DeviceRequest;
import app.command.handlers.EnrollSessionFactory;
import app.command.handlers.CheckoutSessionFactory;
import app.command.handlers.ExecutorListenerPair;
import app.command.handlers.ResponseSessionFactory;
import app.common.AppUtils;
import app.common.ValuePair;
import app.device.NodeBrowserPresenter;
import app.devices.DeviceNodeHandler;
import app.edit.ShareMethod;
import app.edit.SharePointAction;
import app.edit.EditManager;
import app.edit.SelectionMode;
import app.editor.ControllerHub;
import app.editor.FileEditPresenter;
import app.menu.MenuController;
import app.menu.NodeInfo;
import app.mvp.BaseViewModel;
import app.nodes.NodeListViewModel;
import app.office.events.OfficeEventAdapter;
import app.support.AppHelpers;
import app.ui.UiHelpers;
import kotlin.collections.CollectionsKt;

import abl.sync.Dispatcher;
import abl.sync.OperationManager;

import async.dispatch.Event;
import com.elrano.mobilecho.R;

import com.elrano.mobilecho.abl.core.JavaControl;
import com.elrano.mobilecho.abl.core.JavaFileHandler;
import com.elrano.mobilecho.abl.core.JavaSettings;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class NodeActionsViewModel extends BaseViewModel {
    public static final int DEFAULT_INDEX = 0;
    public final MenuController nodeOperations;
    public final EditManager editManager;
    public final FileEditPresenter nodesManager;
    public final OfficeEventAdapter dataSourceManager;
    public final NodeBrowserPresenter dataSourceUpdater;
    public final JavaSettings javaSettings;
    public final JavaControl javaControl;
    public final ExecutorListenerPair checkoutNotifier;
    public final ExecutorListenerPair checkinNotifier;
    public final CheckoutSessionFactory checkoutRepository;
    public final AppHelpers permissionsHelper;
    public final NodeListViewModel menuManager;
    public final JavaFileHandler fileHandler;
    public final Dispatcher userResponseListener;
    public final ControllerHub coreManager;
    public final DeviceNodeHandler clipboardOperations;
    /**
     * Each public LiveData and its Mutable twin are one object created in the constructor;
     * setValue reaches observers of both names.
     */
    public final MutableLiveData renameEvent;
    public final MutableLiveData renameEventMutable;
    public final MutableLiveData editSingle;
    public final MutableLiveData editSingleMutable;
    public final MutableLiveData editMulti;
    public final MutableLiveData editMultiMutable;
    public final MutableLiveData confirmDelete;
    public final MutableLiveData confirmDeleteMutable;
    public final MutableLiveData shareNode;
    public final MutableLiveData shareNodeMutable;
    public final MutableLiveData shareNodes;
    public final MutableLiveData shareNodesMutable;
    public final MutableLiveData shareLinks;
    public final MutableLiveData shareLinksMutable;
    public final MutableLiveData noteEvent;
    public final MutableLiveData noteEventMutable;
    public final MutableLiveData loadEvent;
    public final MutableLiveData loadEventMutable;
    public final MutableLiveData bookmarkEvent;
    public final MutableLiveData bookmarkEventMutable;
    public final MutableLiveData syncEvent;
    public final MutableLiveData syncEventMutable;
    public final MutableLiveData checkoutAction;
    public final MutableLiveData checkoutActionMutable;
    /**
     * These three are taken from editManager rather than created here, so their values come from
     * the manager.
     */
    public final MutableLiveData selectedNodeEvents;
    public final MutableLiveData editModeEvents;
    public final MutableLiveData multiSelectEvents;
    /**
     * True only after a delete of one shareable node; release clears it and runs the follow-up
     * once.
     */
    public boolean sharePending;

    public NodeActionsViewModel(
            MenuController nodeOperations, EditManager editManager,
            FileEditPresenter nodesManager, OfficeEventAdapter dataSourceManager, NodeBrowserPresenter dataSourceUpdater,
            JavaSettings javaSettings, JavaControl javaControl, ExecutorListenerPair checkoutNotifier,
            ExecutorListenerPair checkinNotifier, CheckoutSessionFactory checkoutRepository,
            AppHelpers permissionsHelper, NodeListViewModel menuManager, JavaFileHandler fileHandler,
            Dispatcher userResponseListener, ControllerHub coreManager, DeviceNodeHandler clipboardOperations
    ) {
        // Ten of the arguments are checked for null here, and a null among them throws before any
        // field is set.
        super();
        Intrinsics.checkNotNullParameter(editManager, "editManager");
        Intrinsics.checkNotNullParameter(nodesManager, "nodesManager");
        Intrinsics.checkNotNullParameter(dataSourceUpdater, "dataSourceManager");
        Intrinsics.checkNotNullParameter(javaSettings, "javaSettings");
        Intrinsics.checkNotNullParameter(javaControl, "javaControl");
        Intrinsics.checkNotNullParameter(menuManager, "menuManager");
        Intrinsics.checkNotNullParameter(fileHandler, "fileHandler");
        Intrinsics.checkNotNullParameter(userResponseListener, "userResponseListener");
        Intrinsics.checkNotNullParameter(coreManager, "coreManager");
        Intrinsics.checkNotNullParameter(clipboardOperations, "clipboardOperationsManager");
        this.nodeOperations = nodeOperations;
        this.editManager = editManager;
        this.nodesManager = nodesManager;
        this.dataSourceManager = dataSourceManager;
        this.dataSourceUpdater = dataSourceUpdater;
        this.javaSettings = javaSettings;
        this.javaControl = javaControl;
        this.checkoutNotifier = checkoutNotifier;
        this.checkinNotifier = checkinNotifier;
        this.checkoutRepository = checkoutRepository;
        this.permissionsHelper = permissionsHelper;
        this.menuManager = menuManager;
        this.fileHandler = fileHandler;
        this.userResponseListener = userResponseListener;
        this.coreManager = coreManager;
        this.clipboardOperations = clipboardOperations;
        // Links the presenter back to this view model; currentTask holds one object, so a later
        // assignment replaces it.
        nodesManager.currentTask = this;
        MutableLiveData renameData = new MutableLiveData();
        renameEventMutable = renameData;
        renameEvent = renameData;
        MutableLiveData editSingleData = new MutableLiveData();
        editSingleMutable = editSingleData;
        editSingle = editSingleData;
        MutableLiveData editMultiData = new MutableLiveData();
        editMultiMutable = editMultiData;
        editMulti = editMultiData;
        MutableLiveData confirmDeleteData = new MutableLiveData();
        confirmDeleteMutable = confirmDeleteData;
        confirmDelete = confirmDeleteData;
        MutableLiveData shareNodeData = new MutableLiveData();
        shareNodeMutable = shareNodeData;
        shareNode = shareNodeData;
        MutableLiveData shareNodesData = new MutableLiveData();
        shareNodesMutable = shareNodesData;
        shareNodes = shareNodesData;
        MutableLiveData shareLinksData = new MutableLiveData();
        shareLinksMutable = shareLinksData;
        shareLinks = shareLinksData;
        MutableLiveData noteData = new MutableLiveData();
        noteEventMutable = noteData;
        noteEvent = noteData;
        MutableLiveData loadData = new MutableLiveData();
        loadEventMutable = loadData;
        loadEvent = loadData;
        MutableLiveData bookmarkData = new MutableLiveData();
        bookmarkEventMutable = bookmarkData;
        bookmarkEvent = bookmarkData;
        MutableLiveData syncData = new MutableLiveData();
        syncEventMutable = syncData;
        syncEvent = syncData;
        MutableLiveData checkoutData = new MutableLiveData();
        checkoutActionMutable = checkoutData;
        checkoutAction = checkoutData;
        selectedNodeEvents = editManager.selectedNodeEvents;
        editModeEvents = editManager.editModeEvents;
        multiSelectEvents = editManager.multiSelectEvents;
    }

    /**
     * Starts the SharePoint operation for the action. Each ordinal pairs a session factory with
     * checkoutRepository.operations and picks the string resource passed along with it. Example:
     * ordinal 1 uses AdhocUserSessionFactory with check_out_failed. Any other ordinal throws.
     */
    public final void showCheckoutFailure(SharePointAction action) {
        switch (action.ordinal()) {
            case 0: {
                this.checkoutRepository.getClass();
                ResponseSessionFactory factory = ResponseSessionFactory.INSTANCE;
                OperationManager operationManager = this.checkoutRepository.operations;
                launchOperation(new ValuePair(operationManager, factory), R.string.check_in_failed);
                return;
            }
            case 1: {
                this.checkoutRepository.getClass();
                AdhocUserSessionFactory factory = AdhocUserSessionFactory.INSTANCE;
                OperationManager operationManager = this.checkoutRepository.operations;
                launchOperation(new ValuePair(operationManager, factory), R.string.check_out_failed);
                return;
            }
            case 2: {
                this.checkoutRepository.getClass();
                EnrollSessionFactory factory = EnrollSessionFactory.INSTANCE;
                OperationManager operationManager = this.checkoutRepository.operations;
                launchOperation(new ValuePair(operationManager, factory), R.string.discard_check_out_failed);
                return;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Throws if nothing is selected. Ordinals 0 and 2 always ask for confirmation first. Ordinal 1
     * (check-out) runs at once: its confirmation dialog has no text for it.
     */
    public final void requestSharePointAction(SharePointAction action) {
        EditManager editManager = this.editManager;
        ABLDeviceNode node = editManager.getSelectedItem();
        this.nodeOperations.getClass();
        Intrinsics.checkNotNullParameter(node, "node");
        int ordinal = action.ordinal();
        boolean needsConfirmation = true;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
            } else {
                needsConfirmation = false;
            }
        }
        if (needsConfirmation) {
            MutableLiveData target = this.checkoutAction;
            // The dialog parameters carry the node's checkoutUser; a null value makes
            // checkNotNullExpressionValue throw instead of posting.
            String checkoutUser = editManager.getSelectedItem().checkoutUser;
            Intrinsics.checkNotNullExpressionValue(checkoutUser, "getCheckoutUser(...)");
            ConfirmSharePointActionParams request = new ConfirmSharePointActionParams(action, checkoutUser);
            target.setValue(new Event(request));
            return;
        }
        // With no confirmation step, the operation starts at once through showCheckoutFailure.
        showCheckoutFailure(action);
    }

    public final void launchOperation(ValuePair operation, int messageId) {
        // Progress is shown before the coroutine starts. The node is read now, so a later change
        // of selection does not alter this request. The job runs in viewModelScope and is
        // cancelled when the view model is cleared.
        showProgress();
        ABLDeviceNode node = editManager.getSelectedItem();
        Dispatcher dispatcher = userResponseListener;
        DeviceRequest request = new DeviceRequest(dispatcher, node);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeviceNodeCommand(operation, request, this, messageId));
    }

    public final void handleOperation(NodeAction operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        EditManager editManager = this.editManager;
        // An empty selection produces no event and no state change.
        if (editManager.selectedNodes.isEmpty()) return;
        Set selected = editManager.selectedNodes;
        // toList copies the set before it is cleared below; the branches that need the whole
        // selection read this copy through selectedItems.
        editManager.selectedItems = CollectionsKt.toList(selected);
        selected.clear();
        // editable is set to false and the selection cleared before the branch runs, so this
        // happens even when the chosen branch later throws.
        editManager.editable = false;
        selected.clear();
        editManager.refreshAll();
        int ordinal = operation.ordinal();
        DeviceNodeHandler clipboardOperations = this.clipboardOperations;
        // Ordinals follow the NodeAction order used by OperationMenuViewModel: 0 SYNC, 1 BOOKMARK,
        // 2 DELETE, 3 COPY, 4 MOVE, 5 RENAME, 6 SHARE, 7 OPEN_IN, 8 CHECK_OUT, 9 CHECK_IN, 10
        // DISCARD_CHECK_OUT, 11 EDIT.
        switch (ordinal) {
            case 0:
                // Sync, bookmark and rename only post a NodeInfo built from the selected node.
                syncEvent.setValue(new Event(UiHelpers.toNodeInfo(editManager.getSelectedItem())));
                return;
            case 1:
                bookmarkEvent.setValue(new Event(UiHelpers.toNodeInfo(editManager.getSelectedItem())));
                return;
            case 2:
                {
                    List selectedItems = editManager.selectedItems;
                    Intrinsics.checkNotNullParameter(selectedItems, "<this>");
                    // Example: one selected node with canShare gives true; two nodes give
                    // MULTIPLE_SELECTION and false, whatever canShare says.
                    sharePending = (selectedItems.size() > 1 ? SelectionMode.MULTIPLE_SELECTION : SelectionMode.SINGLE_SELECTION) == SelectionMode.SINGLE_SELECTION && editManager.getSelectedItem().canShare;
                    // With confirmation on, only the dialog parameters are posted and no coroutine
                    // is launched here.
                    if (javaSettings.getConfirmDeletes()) {
                        int size = editManager.selectedItems.size();
                        List nodes = editManager.selectedItems;
                        nodeOperations.getClass();
                        Intrinsics.checkNotNullParameter(nodes, "nodes");
                        boolean hasSynced = false;
                        // hasSynced is true when at least one node is both writable and synced,
                        // and the loop stops at the first match. Example: three nodes where only
                        // the second qualifies give ConfirmDeleteParams(3, true).
                        for (ABLDeviceNode node : (List<ABLDeviceNode>) nodes) {
                            if (node.isWritable() && node.isSynced) {
                                hasSynced = true;
                                break;
                            }
                        }
                        confirmDelete.setValue(new Event(new ConfirmDeleteParams(size, hasSynced)));
                        return;
                    }
                    List nodes = editManager.selectedItems;
                    Intrinsics.checkNotNullParameter(nodes, "nodes");
                    // With confirmation off, the copied list goes straight to SendItemsCommand in
                    // viewModelScope.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendItemsCommand(this, nodes));
                    return;
                }
            case 3:
                {
                    // A clipboard that already holds items blocks a new copy: a message is shown
                    // and nothing else changes.
                    if (clipboardOperations.hasItems()) {
                        showMessageId(R.string.clipboard_operation_in_progress);
                        return;
                    }
                    ABLDeviceNode node = clipboardOperations.dataSourceManager.currentNode();
                    // The destination is set to the current node before the callback runs. If
                    // firstSource is null, the location is still updated but nothing more happens.
                    clipboardOperations.location.device = node;
                    ClipboardActionLambda action = clipboardOperations.firstSource;
                    if (action != null) {
                        action.invoke();
                        return;
                    }
                    return;
                }
            case 4:
                {
                    // Same steps as the copy branch, but this one invokes secondSource.
                    if (clipboardOperations.hasItems()) {
                        showMessageId(R.string.clipboard_operation_in_progress);
                        return;
                    }
                    ABLDeviceNode node = clipboardOperations.dataSourceManager.currentNode();
                    clipboardOperations.location.device = node;
                    ClipboardActionLambda action = clipboardOperations.secondSource;
                    if (action != null) {
                        action.invoke();
                        return;
                    }
                    return;
                }
            case 5:
                renameEvent.setValue(new Event(UiHelpers.toNodeInfo(editManager.getSelectedItem())));
                return;
            case 6:
                // Share and open-with decide for themselves whether to post an Event or start a
                // coroutine.
                share();
                return;
            case 7:
                openWith();
                return;
            case 8:
                // All three SharePoint menu actions go through requestSharePointAction, which
                // decides on confirmation by the SharePointAction ordinal.
                requestSharePointAction(SharePointAction.CHECK_OUT);
                return;
            case 9:
                requestSharePointAction(SharePointAction.CHECK_IN);
                return;
            case 10:
                requestSharePointAction(SharePointAction.DISCARD_CHECK_OUT);
                return;
            case 11:
                // A server node goes to editSingle. Otherwise a node with bit 16384 set in
                // attributeFlags goes to editMulti. A node with neither throws.
                if (editManager.getSelectedItem().isServer()) {
                    editSingle.setValue(new Event(editManager.getSelectedItem()));
                    return;
                } else if (AppUtils.hasFlag(editManager.getSelectedItem().attributeFlags, 16384)) {
                    editMulti.setValue(new Event(editManager.getSelectedItem()));
                    return;
                } else {
                    throw new RuntimeException("Node " + editManager.getSelectedItem() + " is not applicable for edit.");
                }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final void openWith() {
        // Outside OPEN_WITH view mode, the data source may handle the node itself; a true result
        // ends the call with no progress shown.
        if (nodesManager.viewMode != app.sync.NodeAction.OPEN_WITH) {
            ABLDeviceNode node = editManager.getSelectedItem();
            if (dataSourceManager.dispatchNodeAction(node, app.sync.NodeAction.OPEN_WITH))
                return;
        }
        showProgress();
        // The handler gets mode 1 here; the share path builds the same handler with 0.
        SelectionChangeHandler adapter = new SelectionChangeHandler(this, 1);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ExportFilesAction(this, adapter));
    }

    public final void release() {
        // The follow-up runs once per pending flag: the flag is cleared first, coreManager becomes
        // active only on an enrolled device, and then enumeration restarts.
        if (sharePending) {
            sharePending = false;
            if (javaControl.isDeviceEnrolled())
                coreManager.isActive = true;
            menuManager.startEnumeration();
        }
        // The current data source is refreshed on every call, whether or not a share was pending.
        dataSourceUpdater.refreshCurrent();
    }

    public final void share() {
        // When not already in share mode, the data source may take over the request for a single
        // node (it fetches that one file first). A true result stops here. Several nodes go on to
        // the checks below.
        if (nodesManager.viewMode != app.sync.NodeAction.SHARE_WITH && editManager.selectedItems.size() == 1) {
            ABLDeviceNode node = editManager.getSelectedItem();
            if (dataSourceManager.dispatchNodeAction(node, app.sync.NodeAction.SHARE_WITH)) return;
        }
        List selectedNodes = editManager.selectedItems;
        MenuController nodeOperations = this.nodeOperations;
        nodeOperations.getClass();
        Intrinsics.checkNotNullParameter(selectedNodes, "nodes");
        // The cast throws ClassCastException if nodeOperations.adapter is not an
        // OfficeEventAdapter.
        OfficeEventAdapter adapter = (OfficeEventAdapter) nodeOperations.adapter;
        // The list is stored on the adapter before its allSelectedNodes checks are called below.
        adapter.delegate = selectedNodes;
        // get(0) needs at least one item, which handleOperation's empty check guarantees on that
        // path. node and the list head read below are the same element.
        ABLDeviceNode node = (ABLDeviceNode) selectedNodes.get(0);
        List selected = (List) adapter.delegate;
        if (selected == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedNodes");
            throw null;
        }
        // Decide how the current selection can be shared.
        ShareMethod shareMethod;
        block_6:
        {
            block_5:
            {
                if (selected.size() == 1) {
                    List list = (List) adapter.delegate;
                    if (list == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("selectedNodes");
                        throw null;
                    }
                    ABLDeviceNode firstNode = (ABLDeviceNode) list.get(0);
                    // Rule 1: a single writable node that can invite sync gets
                    // INVITE_SYNC_AND_SHARE.
                    if (firstNode.isWritable() && node.canInviteSync) {
                        shareMethod = ShareMethod.INVITE_SYNC_AND_SHARE;
                        break block_5;
                    }
                }
                List list2 = (List) adapter.delegate;
                if (list2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedNodes");
                    throw null;
                }
                if (list2.size() == 1) {
                    List list3 = (List) adapter.delegate;
                    if (list3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("selectedNodes");
                        throw null;
                    }
                    ABLDeviceNode node3 = (ABLDeviceNode) list3.get(0);
                    // Rule 2: a single read-only, hidden node that can invite share gets
                    // SELECT_SHARE_TYPE when all nodes are ready, else INVITE_SYNC_AND_SHARE. Both
                    // labelled breaks jump straight to the switch.
                    if (node3.isReadOnly() && node.isHidden() && node.canInviteShare) {
                        shareMethod = adapter.allSelectedNodesReady() ? ShareMethod.SELECT_SHARE_TYPE : ShareMethod.INVITE_SYNC_AND_SHARE;
                        break block_6;
                    }
                }
                // Rule 3 covers everything else and is tried in order: ready and writable, ready
                // only, writable only. Example: two nodes that are ready but not writable give
                // SHARE_AS_ATTACHMENT; nodes that are neither throw.
                if (adapter.allSelectedNodesReady() && adapter.allSelectedNodesWritable()) {
                    shareMethod = ShareMethod.SELECT_SHARE_TYPE;
                } else if (adapter.allSelectedNodesReady()) {
                    shareMethod = ShareMethod.SHARE_AS_ATTACHMENT;
                } else if (adapter.allSelectedNodesWritable()) {
                    shareMethod = ShareMethod.SHARE_HTTPS_LINKS;
                } else {
                    throw new RuntimeException("Nodes are not applicable for sharing.");
                }
            }
        }
        // Cases are keyed to ShareMethod's ordinal order, so reordering that enum changes which
        // output fires.
        switch (shareMethod.ordinal()) {
            case 0: {
                MutableLiveData target = shareNode;
                // Only the node from getSelectedItem is posted here, not the whole list.
                NodeInfo info = UiHelpers.toNodeInfo(editManager.getSelectedItem());
                target.setValue(new Event(info));
                return;
            }
            case 1: {
                MutableLiveData target = shareNodes;
                List all = editManager.selectedItems;
                target.setValue(new Event(all));
                return;
            }
            case 2: {
                // Builds the same export job as openWith, but with handler mode 0.
                showProgress();
                SelectionChangeHandler linkAdapter = new SelectionChangeHandler(this, 0);
                BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ExportFilesAction(this, linkAdapter));
                return;
            }
            case 3: {
                MutableLiveData target = shareLinks;
                List nodes = editManager.selectedItems;
                Intrinsics.checkNotNullParameter(nodes, "nodes");
                int size = nodes.size();
                // Produces one link per selected node, in selection order, each built from the
                // node's id and name.
                ArrayList links = new ArrayList<>(size);
                for (ABLDeviceNode item : (List<ABLDeviceNode>) nodes) {
                    long id = item.nodeId;
                    String name = item.name;
                    Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                    // The cast throws ClassCastException if nodeOperations.fileHandler is not a
                    // JavaFileHandler.
                    links.add(((JavaFileHandler) nodeOperations.fileHandler).getMobilEchoLinkForNode(id, name));
                }
                target.setValue(new Event(links));
                return;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
