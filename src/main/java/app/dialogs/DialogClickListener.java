/*
 * Handles clicks on the buttons of a two-step server login dialog, with the behaviour chosen by
 * actionType. Types 0 and 1 dismiss the dialog, type 2 is the confirm button, and any other value
 * steps back from the credentials step to the server-address step. Confirm copies the dialog's
 * fields into the shared ServerEditState. On the address step it then validates the address and
 * asks the view model for the server name; on the credentials step it validates the username and
 * password and asks the controller for node info. Each dialog view is checked before use, and a
 * missing one raises UninitializedPropertyAccessException.
 */
package app.dialogs;

import kotlin.jvm.internal.Intrinsics;
import abl.sync.ServerInfoParams;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import app.coroutine.ServerController;
import app.coroutine.ServerEditState;
import com.elrano.mobilecho.R;
import kotlin.text.StringsKt;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * 0 and 1 close the dialog, 2 confirms, and every other value goes back a step.
     */
    public final int actionType;
    public final LoginDialogFragment dialog;

    public DialogClickListener(LoginDialogFragment dialog, int actionType) {
        this.actionType = actionType;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        LoginDialogFragment dialog = this.dialog;
        switch (actionType) {
            case 0:
                dialog.requireDialog().dismiss();
                return;
            case 1:
                dialog.requireDialog().dismiss();
                return;
            case 2: {
                View serverAddressContainer = dialog.serverAddressContainer;
                if (serverAddressContainer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("serverAddressContainer");
                    throw null;
                }
                // Visibility 0 is View.VISIBLE, so a shown address container means the dialog is
                // on its first step.
                if (serverAddressContainer.getVisibility() == 0) {
                    ServerEditState state = dialog.getPresenter();
                    String input = dialog.getServerIp().getText().toString();
                    state.getClass();
                    Intrinsics.checkNotNullParameter(input, "<set-?>");
                    // Stores the field text as typed; the blank check below is run on this stored
                    // value.
                    state.originalAddress = input;

                    ServerEditState state1 = dialog.getPresenter();
                    EditText displayInput = dialog.displayName;
                    if (displayInput == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("displayName");
                        throw null;
                    }
                    String textStr = displayInput.getText().toString();
                    state1.getClass();
                    Intrinsics.checkNotNullParameter(textStr, "<set-?>");
                    state1.displayName = textStr;

                    // isBlank treats whitespace-only input as empty, so an address of "   " shows
                    // the invalid-address error and moves focus to the address field instead of
                    // sending a request.
                    if (StringsKt.isBlank(dialog.getPresenter().originalAddress)) {
                        View serverIpField = dialog.getServerIp();
                        TextView serverIpError = dialog.serverIpError;
                        if (serverIpError == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("serverIpError");
                            throw null;
                        }
                        String string = dialog.getString(R.string.error_server_address_invalid);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        serverIpError.setText(string);
                        serverIpError.setVisibility(View.VISIBLE);
                        serverIpField.requestFocus();
                    } else {
                        dialog.getPresenter().getClass();
                        dialog.getPresenter().getClass();
                        // The address goes to the view model exactly as entered; nothing on this
                        // path changes which container is shown.
                        dialog.getViewModel().requestServerName(dialog.getPresenter().originalAddress);
                    }
                } else {
                    // Called before the checks, which read username, password and savePassword
                    // from the presenter.
                    dialog.saveCredentials();
                    // The username is checked before the password, so only the first failing field
                    // shows its error and takes focus.
                    if (StringsKt.isBlank(dialog.getPresenter().username)) {
                        View usernameField = dialog.getUsername();
                        TextView usernameError = dialog.usernameError;
                        if (usernameError == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("usernameError");
                            throw null;
                        }
                        String string = dialog.getString(R.string.error_username_required);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        usernameError.setText(string);
                        usernameError.setVisibility(View.VISIBLE);
                        usernameField.requestFocus();
                    } else if (dialog.getPresenter().savePassword && StringsKt.isBlank(dialog.getPresenter().password)) {
                        View passwordField = dialog.getPassword();
                        TextView passwordError = dialog.passwordError;
                        if (passwordError == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("passwordError");
                            throw null;
                        }
                        String string = dialog.getString(R.string.error_password_required);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        passwordError.setText(string);
                        passwordError.setVisibility(View.VISIBLE);
                        passwordField.requestFocus();
                    } else {
                        // Address and display name are copied again, so the presenter holds the
                        // latest field text even if those fields were edited after the first step.
                        ServerEditState state = dialog.getPresenter();
                        String input = dialog.getServerIp().getText().toString();
                        state.getClass();
                        Intrinsics.checkNotNullParameter(input, "<set-?>");
                        state.originalAddress = input;

                        ServerEditState state1 = dialog.getPresenter();
                        EditText displayInput = dialog.displayName;
                        if (displayInput == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("displayName");
                            throw null;
                        }
                        String textStr = displayInput.getText().toString();
                        state1.getClass();
                        Intrinsics.checkNotNullParameter(textStr, "<set-?>");
                        state1.displayName = textStr;

                        dialog.saveCredentials();

                        ServerController controller = (ServerController) dialog.getModel();
                        ServerStatusBinder callback = new ServerStatusBinder(dialog);
                        ServerEditState presenter = dialog.getPresenter();
                        String name = presenter.getDisplayName();
                        // The request takes presenter.address, not the originalAddress that was
                        // just set from the field, together with the name from getDisplayName and
                        // the presenter's nodeId.
                        ServerInfoParams params = new ServerInfoParams(
                            name,
                            presenter.address,
                            presenter.username,
                            presenter.password,
                            presenter.savePassword,
                            presenter.nodeId
                        );

                        // The binder that holds this dialog is passed as the callback for the
                        // fetch.
                        controller.fetchNodeInfo(callback, params);
                    }
                }
                return;
            }
            default: {
                // Goes back a step: hides the credentials container and back button, shows cancel
                // again, relabels confirm with the next-step text and shows the address container.
                // Each view is checked just before it is changed, so a missing one stops the
                // sequence with the earlier changes already applied.
                View authenticationContainer = dialog.authenticationContainer;
                if (authenticationContainer != null) {
                    authenticationContainer.setVisibility(View.GONE);
                    View backButton = dialog.backButton;
                    if (backButton != null) {
                        backButton.setVisibility(View.GONE);
                        View cancelButton = dialog.cancelButton;
                        if (cancelButton != null) {
                            cancelButton.setVisibility(View.VISIBLE);
                            TextView confirmButton = dialog.confirmButton;
                            if (confirmButton != null) {
                                confirmButton.setText(dialog.getString(R.string.login_button_next));
                                View serverAddressContainer = dialog.serverAddressContainer;
                                if (serverAddressContainer != null) {
                                    serverAddressContainer.setVisibility(View.VISIBLE);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("serverAddressContainer");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("confirmButton");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("cancelButton");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("backButton");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("authenticationContainer");
                    throw null;
                }
            }
        }
    }
}
