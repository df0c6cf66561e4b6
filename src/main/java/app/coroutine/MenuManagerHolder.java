/*
 * View model holding a command executor and listener pair and a node list view model, plus a
 * lastNodeId that starts at -1.
 */
package app.coroutine;

import app.command.handlers.ExecutorListenerPair;
import app.mvp.BaseViewModel;
import app.nodes.NodeListViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class MenuManagerHolder extends BaseViewModel {
    public final ExecutorListenerPair executorListenerPair;
    public final NodeListViewModel menuManager;
    public long lastNodeId = -1;

    public MenuManagerHolder(ExecutorListenerPair executorListenerPair, NodeListViewModel menuManager) {
        // Only menuManager is null-checked; executorListenerPair is stored as given.
        Intrinsics.checkNotNullParameter(menuManager, "menuManager");
        this.executorListenerPair = executorListenerPair;
        this.menuManager = menuManager;
    }
}
