/*
 * Handles the result of a command delivered to an InitApplicationActivity owner. A null result is
 * ignored, a failed one shows a toast, and a successful one either starts routing at once or, when
 * the unmanage_pending setting is true, first queues an UnmanageCommand together with a
 * MessageHandler for the owner, whose own deliver ends by starting routing.
 */
package app.camera;

import com.elrano.mobilecho.app.activity.InitApplicationActivity;

import app.binding.CallbackOwner;
import app.binding.SimpleCallback;
import abl.sync.CommandResult;
import abl.sync.OperationManager;
import abl.sync.UnmanageCommand;
import app.enrollment.presenter.DeviceEnrollChecker;
import app.settings.ActionDispatcher;
import com.elrano.mobilecho.R;
import android.widget.Toast;

public final class InitActionHandler extends SimpleCallback {
    public final InitApplicationActivity activity;

    /**
     * The first activity is kept for routing and for its enrollment state; the second becomes the
     * callback owner that deliver receives.
     */
    public InitActionHandler(InitApplicationActivity routingActivity, InitApplicationActivity ownerActivity) {
        super(ownerActivity);
        this.activity = routingActivity;
    }

    @Override
    public final void deliver(CallbackOwner owner, Object value) {
        // These casts assume the owner is an InitApplicationActivity and the value a
        // CommandResult; anything else throws ClassCastException.
        InitApplicationActivity initActivity = (InitApplicationActivity) owner;
        CommandResult commandResult = (CommandResult) value;
        // A null result returns without routing and without a message.
        if (commandResult == null) {
            return;
        }
        if (commandResult.success) {
            // A pending unmanage request is sent before routing continues.
            if (androidx.room.L.getSettingsPreferences().getBoolean("unmanage_pending", false)) {
                DeviceEnrollChecker checkEnrollment = (DeviceEnrollChecker) this.activity.getState();
                MessageHandler messageHandler = new MessageHandler(initActivity);
                androidx.room.L.putBooleanSetting("unmanage_pending", true);
                OperationManager.instance.addListener(new UnmanageCommand(null), new ActionDispatcher(checkEnrollment, messageHandler, 3));
            } else {
                InitApplicationActivity.startRouting(this.activity);
            }
        } else {
            // On failure a string resource is shown as a toast and routing does not start here.
            Toast.makeText(initActivity, R.string.error_opening_app_data, Toast.LENGTH_LONG).show();
        }
    }
}
