/*
 * View model that only holds a SyncController, rejecting null at construction.
 */
package app.coroutine;

import app.mvp.BaseViewModel;
import app.sync.SyncController;
import kotlin.jvm.internal.Intrinsics;

public final class SyncManagerHolder extends BaseViewModel {
    public final SyncController syncManager;

    public SyncManagerHolder(SyncController syncManager) {
        Intrinsics.checkNotNullParameter(syncManager, "syncManager");
        this.syncManager = syncManager;
    }
}
