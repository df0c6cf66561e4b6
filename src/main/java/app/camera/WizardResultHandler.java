/*
 * Observer of asynchronous outcomes in the add-server wizard, where kind selects one of three
 * flows. Kind 0 handles server address validation: success stores the validated address and either
 * requests token-auth info or moves to the password step, and each error type gets its own message
 * or dialog. Kind 1 launches the Intent carried by a success. Any other kind calls login with the
 * stored address and the string carried by a success. In every flow, a loading outcome shows the
 * progress indicator and any other outcome type throws NoWhenBranchMatchedException.
 */
package app.camera;

import ui.WizardStep;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.elrano.mobilecho.abl.core.JavaSettings;
import com.elrano.mobilecho.abl.domain.connection.NoNetworkException;
import com.elrano.mobilecho.abl.domain.login.idp.oauth.UserCancelledAuthException;
import com.elrano.mobilecho.abl.domain.login.servervalidation.FcServerWithInvalidCertException;
import com.elrano.mobilecho.abl.domain.login.servervalidation.InvalidUrlException;
import com.elrano.mobilecho.abl.domain.login.servervalidation.NoFilesServerDetectedException;
import com.elrano.mobilecho.abl.domain.login.servervalidation.UntrustedCertificateException;
import com.elrano.mobilecho.app.activity.AddServerWizardActivity;

import app.dialogs.ServerCertificateDialog;
import app.coroutine.ServerController;
import app.coroutine.ServerEditState;
import app.server.ServerValidationInfo;
import app.ui.UiHelpers;
import async.dispatch.ErrorOutcome;
import async.dispatch.LoadingOutcome;
import async.dispatch.Outcome;
import async.dispatch.SuccessOutcome;
import com.elrano.mobilecho.R;

import java.net.SocketTimeoutException;

import kotlin.NoWhenBranchMatchedException;

public final class WizardResultHandler implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final AddServerWizardActivity activity;

    public WizardResultHandler(AddServerWizardActivity addServerWizardActivity, int kind) {
        this.kind = kind;
        this.activity = addServerWizardActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        AddServerWizardActivity addServerWizardActivity = this.activity;
        int kind = this.kind;
        Outcome outcome = (Outcome) obj;
        switch (kind) {
            case 0:
                {
                    outcome.toString();
                    if (outcome instanceof SuccessOutcome) {
                        UiHelpers.hideProgress(addServerWizardActivity);
                        ServerEditState viewModel = addServerWizardActivity.getServerViewModel();
                        // The success value is the validation result. Its ablServerAddress
                        // replaces the address in the view model, and the default-kind flow later
                        // reads that address for the login call.
                        ServerValidationInfo checkResult = (ServerValidationInfo) ((SuccessOutcome) outcome).value;
                        String url = checkResult.ablServerAddress;
                        viewModel.address = url;
                        // When the server allows token authentication, the next step is an info
                        // request through the network view model; otherwise the wizard moves to
                        // the password step.
                        if (checkResult.allowsTokenAuthentication) {
                            addServerWizardActivity.getNetworkViewModel().requestInfo(checkResult);
                        } else {
                            addServerWizardActivity.setStep(WizardStep.PASSWORD);
                        }
                    } else if (outcome instanceof ErrorOutcome) {
                        Exception error = ((ErrorOutcome) outcome).exception;
                        // The checks run in order and the first matching exception type picks the
                        // message; any type not listed falls through to the generic network error.
                        if (error instanceof NoNetworkException) {
                            addServerWizardActivity.showErrorMessage(R.string.no_network_connection);
                        } else if (error instanceof InvalidUrlException) {
                            addServerWizardActivity.showErrorMessage(R.string.server_address_invalid);
                        } else if (error instanceof FcServerWithInvalidCertException) {
                            addServerWizardActivity.showErrorMessage(R.string.server_certificate_invalid);
                        } else if (error instanceof NoFilesServerDetectedException) {
                            // This case shows a toast instead of the inline error that the other
                            // cases use, and its message is formatted with a fixed product name.
                            String string = addServerWizardActivity.getString(R.string.server_not_detected, "Northwind Vault");
                            UiHelpers.hideProgress(addServerWizardActivity);
                            Toast.makeText(addServerWizardActivity, string, Toast.LENGTH_LONG).show();
                        } else if (error instanceof UntrustedCertificateException) {
                            // The certificate dialog gets the view model's originalAddress and
                            // sets "allow_only_trusted_certificate" to the inverse of the
                            // allow-untrusted setting, so with that setting off the flag is true.
                            UiHelpers.hideProgress(addServerWizardActivity);
                            JavaSettings settings = addServerWizardActivity.settings;
                            boolean allowUntrustedCerts = settings.getAllowUntrustedCerts();
                            String serverAddress = addServerWizardActivity.getServerViewModel().originalAddress;
                            Bundle bundle = new Bundle();
                            bundle.putString("server_address", serverAddress);
                            bundle.putBoolean("allow_only_trusted_certificate", !allowUntrustedCerts);
                            ServerCertificateDialog dialog = new ServerCertificateDialog();
                            dialog.setArguments(bundle);
                            dialog.show(addServerWizardActivity.getSupportFragmentManager(), "UntrustedCertDialogIdp");
                        } else if (error instanceof SocketTimeoutException) {
                            addServerWizardActivity.showErrorMessage(R.string.server_timeout);
                        } else {
                            addServerWizardActivity.showErrorMessage(R.string.network_error);
                        }
                        // Progress is hidden after every error branch, including the branches that
                        // already hid it.
                        UiHelpers.hideProgress(addServerWizardActivity);
                    } else {
                        if (!(outcome instanceof LoadingOutcome)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        UiHelpers.showProgress(addServerWizardActivity, null, true);
                    }
                    return unit;
                }
            case 1:
                {
                    outcome.toString();
                    if (outcome instanceof SuccessOutcome) {
                        // The success value is an Intent, started with request code 200 so that
                        // its result returns to the activity under that code.
                        addServerWizardActivity.startActivityForResult((Intent) ((SuccessOutcome) outcome).value, 200);
                    } else if (outcome instanceof ErrorOutcome) {
                        // Any error, whatever its type, is reported only as a failed login.
                        addServerWizardActivity.showErrorMessage(R.string.login_failed);
                    } else {
                        if (!(outcome instanceof LoadingOutcome)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        UiHelpers.showProgress(addServerWizardActivity, null, true);
                    }
                    return unit;
                }
            default:
                {
                    outcome.toString();
                    // The view model address set by the kind-0 flow and the success string are
                    // passed to login. The WizardOutcomePresenter passed along shows progress,
                    // then finishes the wizard on success or shows a generic error.
                    if (outcome instanceof SuccessOutcome) {
                        ((ServerController) addServerWizardActivity.getState()).login(
                                addServerWizardActivity.getServerViewModel().address,
                                (String) ((SuccessOutcome) outcome).value,
                                new WizardOutcomePresenter(addServerWizardActivity));
                    } else if (outcome instanceof ErrorOutcome) {
                        UiHelpers.hideProgress(addServerWizardActivity);
                        // A user-cancelled authentication only clears the indicator and shows no
                        // message; every other error reports a failed login.
                        if (!(((ErrorOutcome) outcome).exception instanceof UserCancelledAuthException)) {
                            addServerWizardActivity.showErrorMessage(R.string.login_failed);
                        }
                    } else {
                        if (!(outcome instanceof LoadingOutcome)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        UiHelpers.showProgress(addServerWizardActivity, null, true);
                    }
                    return unit;
                }
        }
    }
}
