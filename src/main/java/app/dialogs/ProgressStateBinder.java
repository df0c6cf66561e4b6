package app.dialogs;

import kotlin.jvm.internal.Intrinsics;
import android.support.v4.media.session.a_2;

import app.binding.CallbackOwner;
import app.binding.SimpleCallback;
import abl.sync.CommandResult;
import com.elrano.mobilecho.R;

/**
 * Callback for a login command. onAttach calls a_2.Y when it binds, and deliver always closes the
 * dialog first, even for a null result.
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
        // Success calls a_2.A and closes again. Failure only shows a message, because the dialog
        // is already closed.
        if (commandResult.success) {
            a_2.A(loginDialogFragment);
            loginDialogFragment.closeDialog();
        }
        else {
            a_2.g0(loginDialogFragment, R.string.generic_error);
        }
    }

    @Override
    public final void onAttach(final CallbackOwner callbackOwner) {
        final LoginDialogFragment loginDialogFragment = (LoginDialogFragment)callbackOwner;
        Intrinsics.checkNotNullParameter(loginDialogFragment, "view");
        a_2.Y(loginDialogFragment);
    }
}
