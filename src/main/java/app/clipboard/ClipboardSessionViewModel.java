/*
 * View model that wires a clipboard session together. The constructor installs
 * ClipboardActionLambda kind 0 (copy) and kind 1 (move) as the DeviceNodeHandler's firstSource and
 * secondSource, and adds itself to the NodeBrowserPresenter's refreshables. onCleared removes that
 * entry again. notifications is the LiveDataHolder's primary notifier, and pendingEvents and
 * events refer to one new MutableLiveData.
 */
package app.clipboard;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;

import app.command.handlers.ExecutorListenerPair;
import app.menu.MenuController;
import app.device.NodeBrowserPresenter;
import app.devices.DeviceNodeHandler;
import app.edit.EditManager;
import app.importstate.ImportController;
import app.importstate.LiveDataHolder;
import app.mvp.BaseViewModel;

public final class ClipboardSessionViewModel extends BaseViewModel {
    public final EditManager editManager;
    public final MenuController selectionState;
    public final NodeBrowserPresenter dataSourceManager;
    public final MenuController otherSelectionState;
    public final DeviceNodeHandler clipboardOperationsManager;
    public final ExecutorListenerPair clipboardHistory;
    public final ImportController clipboardStateManager;
    public final MutableLiveData notifications;
    public final MutableLiveData pendingEvents;
    public final MutableLiveData events;

    public ClipboardSessionViewModel(EditManager editManager, MenuController menuController, NodeBrowserPresenter nodeBrowserPresenter, MenuController menuController2, DeviceNodeHandler deviceNodeHandler, ExecutorListenerPair executorListenerPair, ImportController importController, LiveDataHolder liveDataHolder) {
        Intrinsics.checkNotNullParameter(editManager, "editManager");
        Intrinsics.checkNotNullParameter(nodeBrowserPresenter, "dataSourceManager");
        Intrinsics.checkNotNullParameter(deviceNodeHandler, "clipboardOperationsManager");
        Intrinsics.checkNotNullParameter(importController, "clipboardStateManager");
        Intrinsics.checkNotNullParameter(liveDataHolder, "clipboardNotifier");
        this.editManager = editManager;
        // The two MenuController arguments and the ExecutorListenerPair are stored without the
        // null checks that the other parameters get.
        this.selectionState = menuController;
        this.dataSourceManager = nodeBrowserPresenter;
        this.otherSelectionState = menuController2;
        this.clipboardOperationsManager = deviceNodeHandler;
        this.clipboardHistory = executorListenerPair;
        this.clipboardStateManager = importController;
        // Each lambda holds a reference to this view model, so the handler can reach it through
        // them for as long as it keeps these sources.
        deviceNodeHandler.firstSource = new ClipboardActionLambda(this, 0);
        deviceNodeHandler.secondSource = new ClipboardActionLambda(this, 1);
        // The view model added here is removed in onCleared. The two must stay paired, or the
        // presenter keeps the cleared view model reachable.
        nodeBrowserPresenter.refreshables.add(this);
        this.notifications = liveDataHolder.primaryNotifierRef;
        MutableLiveData eventData = new MutableLiveData();
        this.pendingEvents = eventData;
        // Both fields share one LiveData object, so a value posted through pendingEvents is read
        // through events.
        this.events = eventData;
    }

    @Override
    public final void onCleared() {
        NodeBrowserPresenter dataSourceManager = this.dataSourceManager;
        dataSourceManager.getClass();
        dataSourceManager.refreshables.remove(this);
    }
}
