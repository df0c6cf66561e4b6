package app.browser;

import androidx.lifecycle.MutableLiveData;

import app.menu.MenuController;
import app.edit.EditManager;
import app.mvp.BaseViewModel;
import app.nodes.NodeListViewModel;
import app.sync.SyncController;
import abl.source.ABLSourceSyncType;

import com.elrano.mobilecho.abl.core.JavaSettings;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

/**
 * View model for sync configuration
 */
public final class SyncSettingsViewModel extends BaseViewModel {
    /**
     * Sync implementation
     */
    @NotNull
    public final MenuController syncCoordinator;

    /**
     * Edit operations facade
     */
    @NotNull
    public final EditManager editManager;

    /**
     * Sync type manager
     */
    @NotNull
    public final SyncController syncManager;

    /**
     * Parent manager
     */
    @NotNull
    public final NodeListViewModel menuManager;

    /**
     * Upload-Download option observable
     */
    @NotNull
    public final MutableLiveData bothWaysSyncEnabled;

    /**
     * Upload-only option observable
     */
    @NotNull
    public final MutableLiveData uploadOnlySyncEnabled;

    /**
     * Download-only option observable
     */
    @NotNull
    public final MutableLiveData downloadOnlySyncEnabled;

    /**
     * ctor
     *
     * @param syncCoordinator Sync implementation
     * @param editManager Edit operations facade
     * @param syncManager Sync type manager
     * @param menuManager Parent manager
     * @param javaSettings Settings manager
     */
    public SyncSettingsViewModel(@NotNull MenuController syncCoordinator, @NotNull EditManager editManager, @NotNull SyncController syncManager, @NotNull NodeListViewModel menuManager, @NotNull JavaSettings javaSettings) {
        super();
        this.syncCoordinator = syncCoordinator;
        this.editManager = editManager;
        this.syncManager = syncManager;
        this.menuManager = menuManager;
        // All three observables start with no value. Only the ones set below receive one; the rest
        // stay unset.
        this.bothWaysSyncEnabled = new MutableLiveData();
        this.uploadOnlySyncEnabled = new MutableLiveData();
        this.downloadOnlySyncEnabled = new MutableLiveData();
        // In one-way-only mode, upload is explicitly false and download true. Both-ways is left
        // unset and the default sync type is never read.
        if (javaSettings.isOnlyOneWaySyncAllowed()) {
            this.uploadOnlySyncEnabled.setValue(Boolean.FALSE);
            this.downloadOnlySyncEnabled.setValue(Boolean.TRUE);
        } else {
            ABLSourceSyncType syncType;
            ABLSourceSyncType defaultSyncType = javaSettings.getDefaultSyncType();
            // A null default is replaced by ABLSourceSyncTypeNone, so the switch never
            // dereferences null.
            if (defaultSyncType == null) {
                syncType = ABLSourceSyncType.ABLSourceSyncTypeNone;
            } else {
                syncType = defaultSyncType;
            }
            // The switch is on the ordinal, so reordering ABLSourceSyncType constants changes which option
            // is enabled. Ordinals 0 and 1 enable download-only, and 2 enables both-ways. Any
            // other ordinal throws from the constructor. Upload-only is never set on this path.
            switch (syncType.ordinal()) {
                case 0:
                case 1:
                    downloadOnlySyncEnabled.setValue(Boolean.TRUE);
                    break;
                case 2:
                    bothWaysSyncEnabled.setValue(Boolean.TRUE);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }
}
