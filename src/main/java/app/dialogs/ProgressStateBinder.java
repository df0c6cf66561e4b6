package app.dialogs;

import kotlin.jvm.internal.Intrinsics;
import app.ui.UiHelpers;

import app.binding.CallbackOwner;
import app.binding.SimpleCallback;
import abl.sync.CommandResult;
import com.elrano.mobilecho.R;

/**
 * Callback for a login command. onAttach calls UiHelpers.showProgressInDialog when it binds, and
 * deliver always closes the dialog first, even for a null result.
 */
public final class ProgressStateBinder extends SimpleCallback {
    public ProgressStateBinder(final CallbackOwner callbackOwner) {
        super(callbackOwner);
    }

    @Override
    public final void deliver(final CallbackOwner callbackOwner, final Object o) {
        final LoginDialogFragment loginDialogFragment = (LoginDialogFragment)callbackOwner;
        final CommandResult commandResult = (CommandResult)o;
        Intrinsics.checkNotNullParameter(loginDialogFragment, "view");
        loginDialogFragment.closeDialog();
        if (commandResult == null) {
            return;
        }
        // Success calls UiHelpers.hideProgressInDialog and closes again. Failure only shows a
        // message, because the dialog is already closed.
        if (commandResult.success) {
            UiHelpers.hideProgressInDialog(loginDialogFragment);
            loginDialogFragment.closeDialog();
        }
        else {
            UiHelpers.showMessage(loginDialogFragment, R.string.generic_error);
        }
    }

    @Override
    public final void onAttach(final CallbackOwner callbackOwner) {
        final LoginDialogFragment loginDialogFragment = (LoginDialogFragment)callbackOwner;
        Intrinsics.checkNotNullParameter(loginDialogFragment, "view");
        UiHelpers.showProgressInDialog(loginDialogFragment);
    }
}
