/*
 * Connects the current folder's node list to the screen through LiveData. The constructor
 * registers this presenter with the browser presenter and the edit manager, whose callbacks
 * refresh the list rows or report loading and errors. Sync progress is matched to a node of the
 * current folder and posted as a ProgressData event. When the pending node reaches 100 percent,
 * the action chosen in viewMode runs once, and pendingNode is cleared. LiveData.setValue must run
 * on the main thread, so these callbacks must too.
 */
package app.editor;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.menu.MenuController;
import app.menu.NodeOpener;
import app.browser.NodeActionsViewModel;
import app.common.AppUtils;
import app.device.BrowserListener;
import app.device.NodeBrowserPresenter;
import app.edit.EditListener;
import app.edit.EditManager;
import app.edit.EditObserver;
import app.filelist.Node;
import app.filelist.ProgressData;
import app.fileinfo.FileInfoHolder;
import app.menu.NodeInfo;
import app.sync.NodeProgress;
import app.sync.FeedbackDispatcher;
import app.sync.NodeAction;
import app.sync.UserFeedbackError;
import app.ui.UiHelpers;

import kotlin.jvm.internal.Intrinsics;

import abl.sync.Dispatcher;
import abl.sync.OperationManager;

import async.dispatch.Event;
import com.elrano.mobilecho.R;
import com.privenex.util.FileUtils;

import app.common.ValuePair;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Objects;
import java.util.stream.StreamSupport;

import kotlin.NoWhenBranchMatchedException;

public final class FileEditPresenter implements BrowserListener, EditObserver, EditListener {

    public final NodeBrowserPresenter dataSourceManager;
    public final MenuController fileActions;
    public final FeedbackDispatcher feedback;
    public final Context context;
    public final MenuController fileViewer;
    public final EditManager editManager;
    /**
     * Task used by the open-with and share actions; it is never assigned in this class, and when
     * it is null those actions run nothing.
     */
    public NodeActionsViewModel currentTask;
    /**
     * Node whose sync completion triggers the viewMode action; cleared once that action path runs
     * and on every sync finish.
     */
    public NodeInfo pendingNode;
    /**
     * Action for the pending node once it is synced. It starts as OPEN_IN_APP, and the open-with
     * and share paths set it back to OPEN_IN_APP on the task's presenter.
     */
    public NodeAction viewMode;

    /**
     * loading carries Boolean values, while syncResult and progress carry one-shot Event wrappers.
     */
    public final MutableLiveData loading;
    public final MutableLiveData syncResult;

    public final MutableLiveData progress;

    public FileEditPresenter(
            NodeBrowserPresenter dataSourceManager,
            MenuController fileActions,
            FeedbackDispatcher feedback,
            Context context,
            MenuController fileViewer,
            EditManager editManager
    ) {
        Intrinsics.checkNotNullParameter(dataSourceManager, "dataSourceManager");
        Intrinsics.checkNotNullParameter(feedback, "feedback");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(editManager, "editManager");

        this.dataSourceManager = dataSourceManager;
        this.fileActions = fileActions;
        this.feedback = feedback;
        this.context = context;
        this.fileViewer = fileViewer;
        this.editManager = editManager;

        // Registration in the constructor means callbacks can arrive as soon as construction ends;
        // nothing in this class unregisters.
        dataSourceManager.listeners.add(this);
        editManager.nodeListeners.add(this);
        editManager.selectionListeners.add(this);

        // fileViewer.target becomes a new MenuController built from fileViewer's own source,
        // operations and dispatcher, with this presenter passed in; the ordinal 0 path opens nodes
        // through it.
        fileViewer.target = new MenuController(
                (ValuePair) fileViewer.source,
                (OperationManager) fileViewer.operations,
                this,
                (Dispatcher) fileViewer.dispatcher
        );

        this.viewMode = NodeAction.OPEN_IN_APP;

        loading = new MutableLiveData();
        syncResult = new MutableLiveData();
        progress = new MutableLiveData();
    }

    @Override
    public final void onEditModeChanged() {
        refreshNodes();
    }

    @Override
    public final void onSelectionReset() {
        refreshNodes();
    }

    @Override
    public final void onNodeSelected(NodeInfo info) {
    }

    public final void onProgressUpdated(NodeProgress progress) {
        // Find node based on progress
        ABLDeviceNode node = StreamSupport.stream(
                ((java.util.List<ABLDeviceNode>) dataSourceManager.currentFolder().children).spliterator(),
                false
        ).filter(n -> n.nodeId == progress.nodeId).findFirst().orElse((null));

        int progressPercent = progress.progress;

        // Only children of the current folder are searched; if no child has the node id, nothing
        // is posted and no action runs.
        if (node != null) {
            boolean isShared = AppUtils.hasFlag(node.accessFlags, 32768);
            // Post the progress of the node's list entry
            long done = progressPercent;
            long totalSize = progress.totalSize;
            // The label shows the transferred size of the total. For 40 percent of 1000 bytes, 40
            // * 1000 / 100 gives 400, so getSizeString(400) and getSizeString(1000) surround the
            // resource word. That word comes from fileActions.target, which must be a Context.
            ProgressData progressData = new ProgressData(
                    progress.progress,
                    node.nodeId,
                    FileUtils.getSizeString((long) (done * totalSize / 100.0))
                            + " " + ((Context) fileActions.target).getResources().getString(R.string.progress_of)
                            + " " + FileUtils.getSizeString(totalSize),
                    FileUtils.getSizeString(done),
                    isShared
            );

            this.progress.setValue(new Event(progressData));
        }

        // When the pending file is done syncing, run the chosen action on it
        if (node != null && UiHelpers.toNodeInfo(node).equals(this.pendingNode)
                && progressPercent == 100) {
            // Ordinal 0 opens the node, 1 runs openWith on currentTask, and 2 runs share on it;
            // any other ordinal throws NoWhenBranchMatchedException. With a null currentTask, the
            // 1 and 2 paths run nothing, but pendingNode is still cleared.
            int ordinal = this.viewMode.ordinal();
            if (ordinal == 0) {
                // View the node using the view action
                MenuController viewFileAction = (MenuController) this.fileViewer.target;
                NodeOpener.open(viewFileAction, node, false);
            } else if (ordinal == 1) {
                NodeActionsViewModel nodeOpenTask = this.currentTask;
                if (nodeOpenTask != null) {
                    nodeOpenTask.openWith();
                    FileEditPresenter nodesManager = nodeOpenTask.nodesManager;
                    nodesManager.viewMode = NodeAction.OPEN_IN_APP;
                }
            } else if (ordinal == 2) {
                NodeActionsViewModel nodeShareTask = this.currentTask;
                if (nodeShareTask != null) {
                    nodeShareTask.share();
                    FileEditPresenter nodesManager = nodeShareTask.nodesManager;
                    nodesManager.viewMode = NodeAction.OPEN_IN_APP;
                }
            } else {
                throw new NoWhenBranchMatchedException();
            }

            // Done with pending node
            pendingNode = null;
        }
    }

    @Override
    public final void onLoadStarted() {
        loading.setValue(true);
    }

    @Override
    public final void onRefreshed() {
        // Posts a cleared error, an empty message with false, before refreshing, so an error from
        // an earlier failed load is replaced.
        ErrorData errorData = new ErrorData("", false);
        errorData.toString();
        dataSourceManager.currentFolder().listErrorMessage.setValue(errorData);
        refreshNodes();
        loading.setValue(false);
    }

    @Override
    public final void onLoadFailed(Exception ex, ABLDeviceNode folder) {
        // Loading ends first, before any feedback or error message is posted.
        loading.setValue(false);

        // A shared-folder message with the folder's name and path is sent when the attribute bit
        // tested with 2048 is set or isShared() is true. The list error below is posted in every
        // case.
        if (AppUtils.hasFlag(folder.attributeFlags, 2048) || folder.isShared()) {
            feedback.handleFeedback(
                    new UserFeedbackError(
                            R.string.shared_folder_load_failed,
                            10,
                            null,
                            CollectionsKt.listOf(new String[]{folder.name, folder.path})
                    )
            );
        }

        // Set error data to show
        String errorMsg = context.getString(R.string.bookmark_path_not_found) +
                // Only add line if exception contains message
                (!(ex.getMessage() == null || StringsKt.isBlank(ex.getMessage()))
                        ? "\n".concat(ex.getMessage()) : "");
        ErrorData errorData = new ErrorData(errorMsg, true);
        errorData.toString();
        dataSourceManager.currentFolder().listErrorMessage.setValue(errorData);
    }

    public final void onSyncFinished(FileInfoHolder fileInfo) {
        // Find the node that finished syncing
        long nodeId = fileInfo.getInfo().id;
        // Same lookup as onProgressUpdated: the first child of the current folder with this id, or
        // null.
        ABLDeviceNode node = StreamSupport.stream(
                ((java.util.List<ABLDeviceNode>) dataSourceManager.currentFolder().children).spliterator(),
                false
        ).filter(n -> n.nodeId == nodeId).findFirst().orElse(null);

        // Reset the progress of the node's list entry
        if (node != null) {
            progress.setValue(new Event(new ProgressData(
                    0,
                    node.nodeId,
                    "",
                    "",
                    AppUtils.hasFlag(node.accessFlags, 32768)
            )));
        }

        // pendingNode is cleared whether or not the node was found, so a later 100 percent update
        // does not run the action.
        pendingNode = null;

        // The sync result is posted last, after the row's progress is reset.
        syncResult.setValue(new Event(fileInfo));
    }

    /**
     * Maps the current nodes to list items and posts them to the node list.
     */
    public final void refreshNodes() {
        // Map nodes to node info objects.
        Iterable<ABLDeviceNode> iterable = dataSourceManager.currentFolder().children;
        // Each row is built by fileActions, then given the edit state below.
        MenuController actions = fileActions;
        ArrayList nodeInfos = new ArrayList<>();
        for (ABLDeviceNode node : iterable) {
            // The rows take the selection state from the edit manager: check boxes while editing,
            // ticked for the selected nodes.
            Node item = actions.toListItem(node);
            item.editData.checkedSingle = editManager.editable;
            item.editData.checkedList = editManager.selectedNodes.contains(node);
            nodeInfos.add(item);
        }

        nodeInfos.toString();
        Objects.toString(dataSourceManager.currentFolder().nodeInfo);
        nodeInfos.size();

        // The new list replaces the old one in childrenLiveData; a folder with no children posts
        // an empty list.
        this.dataSourceManager.currentFolder().childrenLiveData.setValue(nodeInfos);
    }

}
