/*
 * Holds the collaborators and LiveData channels of the main node screen. The constructor stores
 * the helpers it is given and starts isRunning and isLoading as true. It takes rootLiveData from
 * the FileEditPresenter's syncResult and creates fresh LiveData for messages, navigation,
 * progress, selection, menu, share, dialogs, errors and close. NodeEventHandler kind 10 reads
 * javaFileHandler, dataSourceManager, navigationContainer, nodesMenuManager, clipboardManager and
 * bookmarkNavigator to act on a node click, and calls resetState before opening a file.
 */
package app.node;

import androidx.lifecycle.MutableLiveData;

import app.menu.MenuController;
import app.common.ValueTriple;
import app.device.NodeBrowserPresenter;
import app.devices.DeviceNodeHandler;
import app.dialog.DialogHandler;
import app.edit.EditManager;
import app.edit.EditStateController;
import app.editor.FileEditPresenter;
import app.editor.StateHolder;
import app.mvp.BaseViewModel;
import app.office.events.OfficeEventAdapter;
import kotlin.jvm.internal.Intrinsics;

import com.elrano.mobilecho.abl.core.JavaFileHandler;

public final class MainViewModel extends BaseViewModel {
    /**
     * Static, so it is shared by every instance and is not reset by the constructor.
     */
    public static boolean debugEnabled = false;
    /** Set once the office save-as screen has handed back a new file. */
    public static boolean saveAsFinished = false;
    public final JavaFileHandler javaFileHandler;
    public final NodeBrowserPresenter dataSourceManager;
    public final EditManager editManager;
    public final StateHolder breadcrumbsContainer;
    public final MenuController clipboardContainer;
    public final OfficeEventAdapter breadcrumbsManager;
    /**
     * NodeEventHandler casts its first element to MenuController to open a clicked file.
     */
    public final ValueTriple nodesMenuManager;
    public final DataSourceHolder navigationContainer;
    /**
     * Its delegate is cast to NodeListViewModel when a click opens a node whose browser node type
     * has ordinal 1, 2 or 3.
     */
    public final OfficeEventAdapter clipboardManager;
    /**
     * Used for node clicks whose browser node type has ordinal 0, to walk the node's path
     * segments.
     */
    public final DialogHandler bookmarkNavigator;
    public final EditStateController settingsMenuManager;
    public final DeviceNodeHandler clipboardOperationsManager;
    public boolean isRunning;
    public boolean isLoading;
    public final MutableLiveData rootLiveData;
    public final MutableLiveData messageLiveData;
    public final MutableLiveData navigationLiveData;
    public final MutableLiveData progressLiveData;
    public final MutableLiveData selectionLiveData;
    public final MutableLiveData menuLiveData;
    public final MutableLiveData shareLiveData;
    public final MutableLiveData dialogLiveData;
    public final MutableLiveData errorLiveData;
    public final MutableLiveData visibleErrorLiveData;
    public final MutableLiveData closeLiveData;
    /**
     * These two are created by field initializers, which run before the constructor body.
     */
    public final MutableLiveData refreshLiveData = new MutableLiveData();
    public final MutableLiveData resultLiveData = new MutableLiveData();

    /**
     * Empty body. Node clicks call it just before opening a file, so anything added here runs at
     * that point.
     */
    public final void resetState() {
    }

    /**
     * Only seven arguments are null-checked. The clipboard container, both OfficeEventAdapters,
     * the ValueTriple, the DataSourceHolder and the bookmark navigator are stored without a
     * check.
     */
    public MainViewModel(JavaFileHandler javaFileHandler, NodeBrowserPresenter nodeBrowserPresenter, EditManager editManager, StateHolder stateHolder, MenuController clipboardContainer, OfficeEventAdapter officeEventAdapter, ValueTriple nodesMenuManager, DataSourceHolder dataSourceHolder, OfficeEventAdapter officeEventAdapter2, DialogHandler bookmarkNavigator, EditStateController editStateController, DeviceNodeHandler deviceNodeHandler, FileEditPresenter fileEditPresenter) {
        Intrinsics.checkNotNullParameter(javaFileHandler, "javaFileHandler");
        Intrinsics.checkNotNullParameter(nodeBrowserPresenter, "dataSourceManager");
        Intrinsics.checkNotNullParameter(editManager, "editManager");
        Intrinsics.checkNotNullParameter(stateHolder, "breadcrumbsContainer");
        Intrinsics.checkNotNullParameter(editStateController, "settingsMenuManager");
        Intrinsics.checkNotNullParameter(deviceNodeHandler, "clipboardOperationsManager");
        Intrinsics.checkNotNullParameter(fileEditPresenter, "nodesManager");
        this.javaFileHandler = javaFileHandler;
        this.dataSourceManager = nodeBrowserPresenter;
        this.editManager = editManager;
        this.breadcrumbsContainer = stateHolder;
        this.clipboardContainer = clipboardContainer;
        this.breadcrumbsManager = officeEventAdapter;
        this.nodesMenuManager = nodesMenuManager;
        this.navigationContainer = dataSourceHolder;
        this.clipboardManager = officeEventAdapter2;
        this.bookmarkNavigator = bookmarkNavigator;
        this.settingsMenuManager = editStateController;
        this.clipboardOperationsManager = deviceNodeHandler;
        this.isRunning = true;
        this.isLoading = true;
        // rootLiveData is the presenter's own syncResult object, not a new one, so values posted
        // there appear here.
        this.rootLiveData = fileEditPresenter.syncResult;
        this.messageLiveData = new MutableLiveData();
        this.navigationLiveData = new MutableLiveData();
        this.progressLiveData = new MutableLiveData();
        this.selectionLiveData = new MutableLiveData();
        this.menuLiveData = new MutableLiveData();
        this.shareLiveData = new MutableLiveData();
        this.dialogLiveData = new MutableLiveData();
        this.errorLiveData = new MutableLiveData();
        // visibleErrorLiveData and errorLiveData are the same object, so a value set on either is
        // seen through both.
        this.visibleErrorLiveData = this.errorLiveData;
        this.closeLiveData = new MutableLiveData();
    }
}
