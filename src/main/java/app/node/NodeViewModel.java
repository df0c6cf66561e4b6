/*
 * Builds the state a node-browser screen binds to. The constructor reads the current folder and
 * state from three NodeBrowserPresenter references: the one passed directly, the one inside the
 * DataSourceHolder and the one inside EditStateController. From them it keeps LiveData objects,
 * picks the empty-view content and the menu resource, and lists menu item ids to hide. All fields
 * are final, so nothing is recomputed after construction. Later changes happen only through
 * updateSettingsVisibility, which writes EditStateController.enabledState.
 */
package app.node;

import androidx.lifecycle.MutableLiveData;

import app.device.NodeBrowserPresenter;
import app.edit.EditManager;
import app.edit.EditStateController;
import app.editor.FileEditPresenter;
import app.mvp.BaseViewModel;
import app.nodes.ConnectionType;
import com.elrano.mobilecho.R;
import kotlin.jvm.internal.Intrinsics;

import com.elrano.mobilecho.abl.core.JavaFileHandler;

import java.util.ArrayList;
import java.util.Objects;

public final class NodeViewModel extends BaseViewModel {
    public final EditManager editManager;
    public final NodeBrowserPresenter dataSourceManager;
    public final JavaFileHandler fileHandler;
    public final EditStateController managerSettings;
    public final FileEditPresenter nodesManager;
    public final MutableLiveData titleLiveData;
    public final MutableLiveData subtitleLiveData;
    public final MutableLiveData nodesLiveData;
    public final EmptyViewData emptyViewData;
    public final MutableLiveData loadingLiveData;
    public final MutableLiveData errorLiveData;
    public final int menuIconRes;
    public final ArrayList hiddenMenuItems;
    public final MutableLiveData settingsLiveData;

    /**
     * Moves enabledState only away from its current value, and a null value is left alone. Showing
     * needs the flag to be false, the edit manager not editable and the current folder able to
     * edit documents. Hiding only needs the flag to be true. Example: show=true with the flag
     * false but editable true leaves it false, while show=false with the flag true sets FALSE.
     */
    public final void updateSettingsVisibility(boolean show) {
        EditStateController editStateController = this.managerSettings;
        Boolean current = (Boolean) editStateController.enabledState.getValue();
        if (current != null) {
            boolean isShown = current;
            MutableLiveData settingsVisible = editStateController.enabledState;
            if (show && !isShown && (editStateController.editManager.editable ? false : editStateController.dataSourceManager.currentFolder().properties.canEditDocuments())) {
                settingsVisible.setValue(Boolean.TRUE);
                return;
            }
            if (!show && isShown) {
                settingsVisible.setValue(Boolean.FALSE);
            }
        }
    }

    public NodeViewModel(EditManager editManager, NodeBrowserPresenter nodeBrowserPresenter, JavaFileHandler javaFileHandler, DataSourceHolder dataSourceHolder, EditStateController editStateController, FileEditPresenter fileEditPresenter) {
        Intrinsics.checkNotNullParameter(editManager, "editManager");
        Intrinsics.checkNotNullParameter(nodeBrowserPresenter, "dataSourceManager");
        Intrinsics.checkNotNullParameter(javaFileHandler, "fileHandler");
        Intrinsics.checkNotNullParameter(editStateController, "managerSettings");
        Intrinsics.checkNotNullParameter(fileEditPresenter, "nodesManager");
        this.editManager = editManager;
        this.dataSourceManager = nodeBrowserPresenter;
        this.fileHandler = javaFileHandler;
        this.managerSettings = editStateController;
        this.nodesManager = fileEditPresenter;
        Objects.toString(nodeBrowserPresenter.currentFolder().nodeInfo);
        // These LiveData references are read from currentFolder() once. If currentFolder() later
        // returns a different folder, these fields still hold the first folder's objects.
        this.titleLiveData = nodeBrowserPresenter.currentFolder().childrenLiveData;
        this.subtitleLiveData = nodeBrowserPresenter.currentFolder().extraChild;
        this.nodesLiveData = fileEditPresenter.progress;
        // The empty view follows the DataSourceHolder presenter's node-type ordinal. 0 gives the
        // favorites logo with its own subtitle and title, 1 the network logo, and any other value
        // the folder logo. The two-argument forms get default_server_error as the subtitle.
        int ordinal = dataSourceHolder.dataSourceManager.currentState().getNodeType().ordinal();
        this.emptyViewData = ordinal != 0 ? ordinal != 1 ? new EmptyViewData(R.drawable.empty_folder_logo, R.string.empty_folder_title) : new EmptyViewData(R.drawable.empty_network_logo, R.string.empty_network_title) : new EmptyViewData(R.drawable.empty_favorites_logo, R.string.empty_favorites_subtitle, R.string.empty_favorites_title);
        this.loadingLiveData = fileEditPresenter.loading;
        this.errorLiveData = nodeBrowserPresenter.currentFolder().listErrorMessage;
        ConnectionType networkType = ConnectionType.NETWORK;
        NodeBrowserPresenter settingsSource = editStateController.dataSourceManager;
        // The NETWORK check on the settings presenter decides both the menu resource and which
        // hide rules apply below.
        this.menuIconRes = settingsSource.currentState().getNodeType() == networkType ? R.menu.menu_network_browser : R.menu.menu_node_browser;
        // Menu items hidden for the current connection type and capabilities.
        ArrayList arrayList;
        // Network sources hide their add items (a network folder by address, a server) as the
        // settings forbid them. All other sources hide items by write and create capability.
        if (settingsSource.currentState().getNodeType() == networkType) {
            arrayList = new ArrayList();
            if (!settingsSource.currentFolder().properties.canOpenDirectUrls()) {
                arrayList.add(Integer.valueOf(R.id.edit_options));
            }
            if (!settingsSource.currentFolder().properties.canCreateServers()) {
                arrayList.add(Integer.valueOf(R.id.sort_options));
            }
        } else {
            // Example: a folder that can edit documents but not create folders, with receiving
            // files from other apps turned off, hides new_folder, cut and menu_copy and keeps
            // refresh.
            arrayList = new ArrayList();
            if (!settingsSource.currentFolder().properties.canEditDocuments()) {
                arrayList.add(Integer.valueOf(R.id.refresh));
            }
            if (!settingsSource.currentFolder().properties.canCreateFolders()) {
                arrayList.add(Integer.valueOf(R.id.new_folder));
            }
            if (!editStateController.settings.getCanReceiveFilesFromOtherApps() || !settingsSource.currentFolder().properties.canEditDocuments()) {
                arrayList.add(Integer.valueOf(R.id.cut));
                arrayList.add(Integer.valueOf(R.id.menu_copy));
            }
        }
        this.hiddenMenuItems = arrayList;
        // Taken from the current state once, like the other LiveData fields.
        this.settingsLiveData = nodeBrowserPresenter.currentState().refreshEvents;
    }
}
