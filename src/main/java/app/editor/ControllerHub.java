/*
 * Bundles the editor's collaborators into one object so they can be passed around together. The
 * constructor stores each kept argument in a public final field and does nothing else. Callers
 * read the fields directly; the class has no methods that coordinate the collaborators or call
 * between them. defaultState is fixed at construction, and the two flags are plain mutable fields
 * that start false.
 */
package app.editor;

import app.command.handlers.ExecutorListenerPair;
import app.dialog.NodeListDialog;
import app.device.NodeBrowserPresenter;
import app.devicecontrol.ControlSession;
import app.edit.EditStateController;
import kotlinx.coroutines.CoroutineScope;
import importevents.ImportEventFactory;
import app.nodes.NodeListViewModel;
import app.sync.SyncController;
import app.sync.FeedbackDispatcher;

import kotlin.jvm.internal.Intrinsics;

import com.elrano.mobilecho.abl.core.JavaControl;

public final class ControllerHub {

    public static final int DEFAULT_MODE = 0;

    public final CoroutineScope host;
    public final ExecutorListenerPair settings;
    public final JavaControl control;
    public final SyncController syncManager;
    public final EditStateController settingsMenuManager;
    public final NodeListViewModel menuManager;
    public final NodeBrowserPresenter dataSourceManager;
    public final FeedbackDispatcher feedBack;
    public final ControlSession backgroundManager;
    public final NodeListDialog defaultState;
    /**
     * Both flags start false; no code in this class changes them.
     */
    public boolean isEnabled;
    public boolean isActive;

    public ControllerHub(
            CoroutineScope host,
            ExecutorListenerPair settings,
            JavaControl control,
            SyncController syncManager,
            EditStateController settingsMenuManager,
            NodeListViewModel menuManager,
            NodeBrowserPresenter dataSourceManager,
            FeedbackDispatcher feedBack,
            ImportEventFactory importEventFactory,
            ControlSession backgroundManager
    ) {
        // Each check throws for a null argument and names the parameter. host and settings have no
        // check, so those fields may hold null.
        Intrinsics.checkNotNullParameter(control, "control");
        Intrinsics.checkNotNullParameter(syncManager, "syncManager");
        Intrinsics.checkNotNullParameter(settingsMenuManager, "settingsMenuManager");
        Intrinsics.checkNotNullParameter(menuManager, "menuManager");
        Intrinsics.checkNotNullParameter(dataSourceManager, "dataSourceManager");
        Intrinsics.checkNotNullParameter(feedBack, "feedBack");
        Intrinsics.checkNotNullParameter(backgroundManager, "backgroundManager");

        this.host = host;
        this.settings = settings;
        this.control = control;
        this.syncManager = syncManager;
        this.settingsMenuManager = settingsMenuManager;
        this.menuManager = menuManager;
        this.dataSourceManager = dataSourceManager;
        this.feedBack = feedBack;
        this.backgroundManager = backgroundManager;
        // defaultState always starts as NodeListDialog.NULL; no argument can set it.
        this.defaultState = NodeListDialog.NULL;
    }
}
