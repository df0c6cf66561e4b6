/*
 * Derives menu and enabled state for the edit UI from EditManager and the NodeBrowserPresenter,
 * and registers as an observer of both in its constructor. Edit-mode changes and folder refreshes
 * recompute enabledState and fire refreshEvent. A load start clears selectionActive and fires
 * refreshEvent, then closeEvent. enabledState holds plain Booleans, while the other outputs carry
 * Event-wrapped Unit.
 */
package app.edit;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;

import app.device.BrowserListener;
import app.device.NodeBrowserPresenter;
import app.filelist.ViewMode;

import async.dispatch.Event;

import com.elrano.mobilecho.abl.core.JavaSettings;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

public final class EditStateController implements EditObserver, BrowserListener {
    public final NodeBrowserPresenter dataSourceManager;
    public final EditManager editManager;
    public final MutableLiveData enabledState;
    public final MutableLiveData menuItems;
    public final MutableLiveData closeEvent = new MutableLiveData();
    public final MutableLiveData refreshEvent = new MutableLiveData();
    /**
     * False from the start of a load until the next refresh completes.
     */
    public boolean selectionActive;
    public final JavaSettings settings;

    public EditStateController(NodeBrowserPresenter nodeBrowserPresenter, EditManager editManager, JavaSettings javaSettings) {
        Intrinsics.checkNotNullParameter(nodeBrowserPresenter, "dataSourceManager");
        Intrinsics.checkNotNullParameter(editManager, "editManager");
        Intrinsics.checkNotNullParameter(javaSettings, "settings");
        this.dataSourceManager = nodeBrowserPresenter;
        this.editManager = editManager;
        this.settings = javaSettings;
        this.enabledState = new MutableLiveData();
        MutableLiveData mutableLiveData = new MutableLiveData();
        // The options menu is rebuilt on each refresh event (edit mode, load start, refreshed).
        this.menuItems = this.refreshEvent;
        this.editManager.nodeListeners.add(this);
        this.dataSourceManager.listeners.add(this);
        mutableLiveData.setValue(ViewMode.DEFAULT);
    }

    @Override
    public final void onEditModeChanged() {
        // Enabled only when not editing and the current folder allows editing documents. Editable
        // true gives false whatever the folder says; editable false with an editable folder gives
        // true.
        this.enabledState.setValue(Boolean.valueOf(this.editManager.editable ? false : this.dataSourceManager.currentFolder().properties.canEditDocuments()));
        this.refreshEvent.setValue(new Event(Unit.INSTANCE));
    }

    @Override
    public final void onLoadFailed(Exception exc, ABLDeviceNode aBLDeviceNode) {
    }

    @Override
    public final void onLoadStarted() {
        this.selectionActive = false;
        this.refreshEvent.setValue(new Event(Unit.INSTANCE));
        // Fires on each load start, after the refresh event.
        this.closeEvent.setValue(new Event(Unit.INSTANCE));
    }

    @Override
    public final void onRefreshed() {
        // Set before the events fire, so observers reacting to refreshEvent see selection as
        // active.
        this.selectionActive = true;
        this.refreshEvent.setValue(new Event(Unit.INSTANCE));
        this.enabledState.setValue(Boolean.valueOf(this.editManager.editable ? false : this.dataSourceManager.currentFolder().properties.canEditDocuments()));
    }
}
