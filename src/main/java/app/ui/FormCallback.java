/*
 * Receives the result of the wipe command that FormScreen issues, and updates that screen.
 * onAttach switches the screen to a wiping progress view with a status message. On success,
 * deliver registers an open command through the host activity's enrollment checker; on failure it
 * shows the command's error message. A null result is ignored.
 */
package app.ui;

import app.binding.Callback;
import app.binding.CallbackOwner;
import app.camera.InitActionHandler;
import app.enrollment.presenter.DeviceEnrollChecker;
import app.settings.ActionDispatcher;

import android.view.View;

import abl.sync.CommandResult;
import abl.sync.OpenCommand;
import abl.sync.OperationManager;
import com.elrano.mobilecho.R;

import settings.ABLSettingsPasswordType;

import data.NotificationStore;
import kotlin.jvm.internal.Intrinsics;

import com.elrano.mobilecho.app.activity.InitApplicationActivity;

public final class FormCallback extends Callback {

    public FormCallback(CallbackOwner owner) {
        super(owner);
    }

    public void deliver(CallbackOwner owner, Object payload) {
        FormScreen screen = (FormScreen) owner;
        CommandResult result = (CommandResult) payload;

        if (result == null) {
            return;
        }

        if (result.success) {
            StoreOpenHost host = screen.storeOpenHost;
            // storeOpenHost is null once the host detaches, and no open command is issued then.
            if (host != null) {
                InitApplicationActivity activity = (InitApplicationActivity) host;
                // The activity's state is cast to DeviceEnrollChecker, whose user request listener
                // the open command reports to.
                DeviceEnrollChecker checker = (DeviceEnrollChecker) activity.getState();

                InitActionHandler actionHandler = new InitActionHandler(activity, activity);
                OpenCommand command = new OpenCommand(checker.getUserRequestListener(), "Remember the ELF", ABLSettingsPasswordType.ABLSettingsPasswordTypeApp);
                // The command is queued on the shared OperationManager, with an InitActionHandler
                // built from the activity in both of its roles.
                OperationManager.instance.addListener(command, new ActionDispatcher(checker, actionHandler, 2));
            }

            FormPresenter presenter = screen.presenter;
            Intrinsics.checkNotNull(presenter);
            // Fails fast when the backup control is missing
            PasswordControls.instance.backupControl.getClass();

        } else {
            String errorMsg = result.getErrorMessage();
            // The failed result's message is passed to the screen unchanged.
            screen.showError(errorMsg);
        }
    }

    public void onAttach(CallbackOwner owner) {
        FormScreen screen = (FormScreen) owner;
        NotificationStore notifications = NotificationStore.getInstance();
        // Any notification currently shown is dismissed before the wiping view appears.
        notifications.dismiss();

        screen.inputContainer.setVisibility(View.GONE);

        screen.progressContainer.setVisibility(View.VISIBLE);
        screen.statusIcon.setBackgroundResource(R.drawable.app_password_wipe);
        // The error container is reused here to carry the wiping message, not an error.
        screen.errorContainer.setVisibility(View.VISIBLE);

        String msg = screen.getString(R.string.app_password_wiping, "Sample Drive");
        screen.errorText.setText(msg);
    }
}
