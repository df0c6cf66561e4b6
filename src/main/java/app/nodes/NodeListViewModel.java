/*
 * Holds the node list screen state: LiveData for items, progress, message and error, a refresh
 * flag and a data source. The constructor fills items at once from
 * NodeSectionBuilder.buildSections. startEnumeration sends a ResetNodesCommand through the
 * builder's command executor with a SyncCallback wrapping a NodeEventHandler bound to this object
 * under the name onEnumerationResult. refresh sets the flag and starts a new enumeration.
 */
package app.nodes;

import androidx.lifecycle.MutableLiveData;

import app.dialog.DataSource;
import app.dialog.DataSourceImpl;
import app.device.NodeBrowserPresenter;
import kotlin.jvm.internal.Intrinsics;
import app.node.NodeEventHandler;
import app.sync.SyncCallback;
import app.sync.FeedbackDispatcher;

import abl.sync.ResetNodesCommand;

public final class NodeListViewModel {

    public final NodeSectionBuilder service;
    public final NodeBrowserPresenter dataSourceManager;
    public final FeedbackDispatcher feedback;

    /**
     * Starts true and is passed to each ResetNodesCommand; refresh sets it back to true before
     * enumerating.
     */
    public boolean needsRefresh;
    public DataSource dataSource;

    public final MutableLiveData items;
    public final MutableLiveData progress;
    public final MutableLiveData message;
    public final MutableLiveData error;

    public NodeListViewModel(NodeSectionBuilder service, NodeBrowserPresenter dataSourceManager, FeedbackDispatcher feedback) {
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(dataSourceManager, "dataSourceManager");
        Intrinsics.checkNotNullParameter(feedback, "feedback");
        this.service = service;
        this.dataSourceManager = dataSourceManager;
        this.feedback = feedback;
        // Starts as a DataSourceImpl so openDataSource has a source to run before any other is
        // assigned.
        this.dataSource = new DataSourceImpl();
        this.needsRefresh = true;
        this.items = new MutableLiveData();
        this.progress = new MutableLiveData();
        this.message = new MutableLiveData();
        this.error = new MutableLiveData();
        // Sections are built synchronously here, so items holds a value before any enumeration has
        // finished.
        this.items.setValue(service.buildSections());
    }

    public final void startEnumeration() {
        SyncCallback callback = new SyncCallback(
                new NodeEventHandler(1, this, NodeListViewModel.class,
                        "onEnumerationResult",
                        "onEnumerationResult(Lcom/elrano/mobilecho/command/Result;)V", 0, 7));
        ResetNodesCommand cmd = new ResetNodesCommand(0L, needsRefresh, service.userResponseListener);
        // The command and its callback go to the builder's OperationManager, so this view model
        // and the builder share one command path.
        service.commandExecutor.addListener(cmd, callback);
    }

    /** Runs the pending request now (LinkHandler opens a link through it). */
    public final void openDataSource() {
        dataSource.execute();
    }

    public final void refresh() {
        needsRefresh = true;
        // The flag is set before the command is built, so this enumeration passes true.
        startEnumeration();
    }
}
