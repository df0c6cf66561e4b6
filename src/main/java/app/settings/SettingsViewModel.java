package app.settings;

import androidx.lifecycle.MutableLiveData;

import app.command.handlers.OperationHandler;
import app.device.NodeBrowserPresenter;
import app.mvp.BaseViewModel;
import app.nodes.NodeListViewModel;

import com.elrano.mobilecho.abl.core.JavaControl;
import com.elrano.mobilecho.abl.core.JavaSettings;

import services.ManagementService;

/**
 * The settings screen's view model. Unmanaging the device (UnmanagePendingCoroutine) reports on
 * selectedRows when the enrolment changed (the screen refreshes its rows), on selectedColumns with
 * the message when unmanaging from the managed-device switch failed (the switch goes back on), and
 * on errorState when the device could not leave app mode. Leaving app mode from the enrol row
 * posts commandsEvent: MainActivity starts the first-run (enrolment) screen in a new task.
 */
public final class SettingsViewModel extends BaseViewModel {
    public final JavaSettings javaSettings;
    public final ManagementService managementService;
    public final JavaControl javaControl;
    public final OperationHandler operations;
    public final NodeListViewModel nodeList;
    public final NodeBrowserPresenter nodeBrowser;
    public final MutableLiveData selectedRows = new MutableLiveData();
    public final MutableLiveData selectedColumns = new MutableLiveData();
    public final MutableLiveData commandsEvent = new MutableLiveData();
    public final MutableLiveData errorState = new MutableLiveData();
    public final MutableLiveData messageState = new MutableLiveData();

    public SettingsViewModel(JavaSettings javaSettings, ManagementService managementService, JavaControl javaControl, OperationHandler operations, NodeListViewModel nodeList, NodeBrowserPresenter nodeBrowser) {
        this.javaSettings = javaSettings;
        this.managementService = managementService;
        this.javaControl = javaControl;
        this.operations = operations;
        this.nodeList = nodeList;
        this.nodeBrowser = nodeBrowser;
    }

    /** Unmanaging starts: the screen shows progress until UnmanagePendingCoroutine ends. */
    public void beginUnmanage() {
        showProgress();
    }

    public void startUnmanage() {
        beginUnmanage();
    }
}
