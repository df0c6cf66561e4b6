package app.node;

import androidx.lifecycle.MutableLiveData;

/**
 * The node screen's requests to show something: sync conflicts and bookmark dialogs for a node,
 * device-info feedback, dismissing the dialogs that are open, and the crash-report question. A
 * view model (app.node.NodeFeedbackHandler is the one the components build).
 */
public class NotificationViewModel extends app.mvp.BaseViewModel {
    public final MutableLiveData conflictEvents = new MutableLiveData();
    public final MutableLiveData bookmarkDialogEvents = new MutableLiveData();
    public final MutableLiveData deviceInfoEvents = new MutableLiveData();
    public final MutableLiveData dismissEvents = new MutableLiveData();
    public final MutableLiveData crashReportingEvents = new MutableLiveData();

    public final void dismissDialogs() {
        dismissEvents.setValue(new async.dispatch.Event(kotlin.Unit.INSTANCE));
    }

    /** Asks once for this main screen (after first run); a recreated screen keeps the question it has. */
    public final void askCrashReporting() {
        if (crashReportingEvents.getValue() == null) {
            crashReportingEvents.setValue(new async.dispatch.Event(kotlin.Unit.INSTANCE));
        }
    }
}
