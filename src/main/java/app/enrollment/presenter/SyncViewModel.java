/*
 * Gathers the collaborators behind the node browsing and sync screen and exposes their state as
 * LiveData for the view. Some streams are borrowed from collaborators: data source state from the
 * node browser presenter, nodes and pending syncs from the sync controller, and menu items and
 * enabled state from the edit state controller. Others are created here, each stored under a
 * mutable and a public field that name one object.
 */
package app.enrollment.presenter;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;

import com.elrano.mobilecho.abl.core.JavaFileHandler;

import app.context.ContextHolder;
import app.menu.MenuController;
import app.editor.StateHolder;
import app.editor.ControllerHub;
import app.device.NodeBrowserPresenter;
import app.edit.EditStateController;
import app.nodes.NodeListViewModel;
import app.sync.SyncController;
import app.mvp.BaseViewModel;

public final class SyncViewModel extends BaseViewModel {
    public final SyncController syncManager;
    public final NodeBrowserPresenter dataSourceManager;
    public final NodeListViewModel menuManager;
    public final StateHolder breadcrumbsContainer;
    public final ContextHolder fileCache;
    public final JavaFileHandler fileHandler;
    public final MenuController menuController;
    public final EditStateController settingsMenuManager;
    public final ControllerHub coreManager;
    public final MutableLiveData dataSourceState;
    public final MutableLiveData syncNodes;
    public final MutableLiveData settingsMenuItems;
    public final MutableLiveData mutableLoading;
    public final MutableLiveData loading;
    public final MutableLiveData mutableError;
    public final MutableLiveData error;
    public final MutableLiveData mutableProgress;
    public final MutableLiveData progress;
    public final MutableLiveData settingsMenuState;
    public final MutableLiveData pendingSync;
    public final MutableLiveData mutableSuccess;
    public final MutableLiveData success;
    public final MutableLiveData mutableNavigation;
    public final MutableLiveData navigation;
    /** The main screen's add button in a folder: the create options for it (a FabButtonData). */
    public final MutableLiveData createActionEvent = new MutableLiveData();
    /** The main screen's add button on the network page: adding a server. */
    public final MutableLiveData networkActionEvent = new MutableLiveData();
    /** The settings menu item: the settings screen, shown as a dialog when true. */
    public final MutableLiveData settingsEvent = new MutableLiveData();

    /**
     * The constructor reads stateEvents, nodeEvents, pendingEvents, menuItems and enabledState
     * from its collaborators at once, so any of those still null at that moment stays null here,
     * since the fields are final.
     */
    public SyncViewModel(SyncController syncController, NodeBrowserPresenter nodeBrowserPresenter, NodeListViewModel nodeListViewModel, StateHolder container, ContextHolder contextHolder, JavaFileHandler javaFileHandler, MenuController controller, EditStateController editStateController, ControllerHub manager) {
        Intrinsics.checkNotNullParameter(syncController, "syncManager");
        Intrinsics.checkNotNullParameter(nodeBrowserPresenter, "dataSourceManager");
        Intrinsics.checkNotNullParameter(nodeListViewModel, "menuManager");
        Intrinsics.checkNotNullParameter(container, "breadcrumbsContainer");
        // contextHolder and controller are not passed to Intrinsics.checkNotNullParameter, unlike
        // the other arguments.
        Intrinsics.checkNotNullParameter(javaFileHandler, "fileHandler");
        Intrinsics.checkNotNullParameter(editStateController, "settingsMenuManager");
        Intrinsics.checkNotNullParameter(manager, "coreManager");
        this.syncManager = syncController;
        this.dataSourceManager = nodeBrowserPresenter;
        this.menuManager = nodeListViewModel;
        this.breadcrumbsContainer = container;
        this.fileCache = contextHolder;
        this.fileHandler = javaFileHandler;
        this.menuController = controller;
        this.settingsMenuManager = editStateController;
        this.coreManager = manager;
        // These assignments share the collaborators' own LiveData objects, so whatever those
        // objects post is seen by observers of this model, and a value set here would reach the
        // collaborators' other observers too.
        this.dataSourceState = nodeBrowserPresenter.stateEvents;
        this.syncNodes = syncController.nodeEvents;
        this.settingsMenuItems = editStateController.menuItems;
        // Each new stream is stored under two names, for example mutableLoading and loading, that
        // point to the same instance; observing either sees the same values.
        MutableLiveData loadingData = new MutableLiveData();
        this.mutableLoading = loadingData;
        this.loading = loadingData;
        // mutableError and error are separate from the inherited errorEvents, so showMessage and
        // showMessageId never reach observers of error.
        MutableLiveData errorData = new MutableLiveData();
        this.mutableError = errorData;
        this.error = errorData;
        MutableLiveData progressData = new MutableLiveData();
        this.mutableProgress = progressData;
        this.progress = progressData;
        this.settingsMenuState = editStateController.enabledState;
        this.pendingSync = syncController.pendingEvents;
        MutableLiveData successData = new MutableLiveData();
        this.mutableSuccess = successData;
        this.success = successData;
        // Likewise navigation is separate from the inherited navigationEvents that completeEvent
        // sets, and progress from the progressEvents used by showProgress.
        MutableLiveData navigationData = new MutableLiveData();
        this.mutableNavigation = navigationData;
        this.navigation = navigationData;
    }

    /**
     * Stops the syncer held by syncManager's control when the model is cleared.
     */
    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        this.syncManager.javaControl.stopSyncer();
    }
}
