package app.dialogs;

import kotlin.jvm.internal.Intrinsics;
import app.ui.UiHelpers;

import app.binding.CallbackOwner;
import app.binding.SimpleCallback;
import abl.sync.ServerInfoResult;
import com.elrano.mobilecho.R;

import com.elrano.mobilecho.app.activity.AddServerWizardActivity;

/**
 * Applies a ServerInfoResult to LoginDialogFragment. A null result is ignored.
 */
public final class ServerStatusBinder extends SimpleCallback {
    public ServerStatusBinder(final CallbackOwner callbackOwner) {
        super(callbackOwner);
    }

    @Override
    public final void deliver(final CallbackOwner callbackOwner, final Object o) {
        final LoginDialogFragment loginDialogFragment = (LoginDialogFragment)callbackOwner;
        final ServerInfoResult serverInfoResult = (ServerInfoResult)o;
        Intrinsics.checkNotNullParameter(loginDialogFragment, "view");
        if (serverInfoResult == null) {
            return;
        }
        // A successful result shows a message and closes the dialog. Otherwise every error code except
        // 29 shows a different message, and the dialog stays open in both cases.
        if (serverInfoResult.success) {
            UiHelpers.showMessage(loginDialogFragment, R.string.server_saved);
            loginDialogFragment.closeDialog();
        }
        else {
            final int errorCode = serverInfoResult.errorCode;
            boolean b = false;
            if (errorCode == 29) {
                b = true;
            }
            // Error code 29 shows no message.
            if (b) {
                final int initial_STEP = AddServerWizardActivity.INITIAL_STEP;
            }
            else {
                UiHelpers.showMessage(loginDialogFragment, R.string.server_save_failed);
            }
        }
    }
}
