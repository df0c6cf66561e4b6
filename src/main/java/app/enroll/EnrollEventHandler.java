/*
 * Handles one asynchronous Outcome for the server-address screen, and kind picks one of three
 * flows. Every flow shows progress while loading and throws NoWhenBranchMatchedException for an
 * unknown Outcome subtype. Kind 0 finishes server validation: success stores the management
 * address, then either passes the info to the view model for token authentication or queues a
 * ValidateServerCommand, while errors map to messages or the untrusted-certificate dialog. Kind 1
 * starts the returned Intent for a result. Any other kind queues a CredentialsCommand for the
 * returned user name, and a user-cancelled login fails silently.
 */
package app.enroll;

import android.content.Intent;
import android.os.Bundle;

import app.settings.ActionDispatcher;
import app.ui.UiHelpers;
import app.viewmodel.ShareViewModel;
import com.elrano.mobilecho.abl.domain.connection.NoNetworkException;
import com.elrano.mobilecho.abl.domain.login.idp.oauth.UserCancelledAuthException;
import com.elrano.mobilecho.abl.domain.login.servervalidation.FcServerWithInvalidCertException;
import com.elrano.mobilecho.abl.domain.login.servervalidation.InvalidUrlException;
import com.elrano.mobilecho.abl.domain.login.servervalidation.NoFilesServerDetectedException;
import com.elrano.mobilecho.abl.domain.login.servervalidation.UntrustedCertificateException;
import app.dialogs.ServerCertificateDialog;
import async.dispatch.LoadingOutcome;
import async.dispatch.ErrorOutcome;
import async.dispatch.Outcome;
import async.dispatch.SuccessOutcome;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.mvp.BaseController;
import app.server.ServerAddressResolver;
import app.server.ServerValidationInfo;
import abl.sync.CredentialsCommand;
import abl.sync.OperationManager;
import abl.sync.ValidateServerCommand;
import com.elrano.mobilecho.R;
import unnamed.AppUtils;

import java.net.SocketTimeoutException;

import kotlin.NoWhenBranchMatchedException;

/**
 * The kind passed at construction never changes, so each instance always runs the same branch of
 * invoke.
 */
public final class EnrollEventHandler implements Function1 {
    public final int kind;
    /**
     * Every branch reads or writes this fragment: its views, presenter, stored management address
     * and dialogs.
     */
    public final ServerAddressFragment owner;

    public EnrollEventHandler(ServerAddressFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object result) {
        Unit unit = Unit.INSTANCE;
        ServerAddressFragment owner = this.owner;
        int kind = this.kind;
        Outcome outcome = (Outcome) result;
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(outcome, "it");
                outcome.toString();
                if (outcome instanceof SuccessOutcome) {
                    ServerValidationInfo info = (ServerValidationInfo) ((SuccessOutcome) outcome).value;
                    // Stored first so the fallback below, and the credentials branch that also
                    // reads serverManagementAddress, use the server-reported address instead of
                    // the typed text.
                    owner.serverManagementAddress = info.ablServerAddress;
                    // When the server accepts token authentication, the view model continues with
                    // the info; otherwise a ValidateServerCommand is queued through the presenter.
                    if (info.allowsTokenAuthentication) {
                        owner.getViewModel().requestInfo(info);
                    } else {
                        BaseController presenter = owner.presenter;
                        Intrinsics.checkNotNull(presenter);
                        // Fails with ClassCastException if the presenter is not a ShareViewModel;
                        // checkNotNull above fails first if it is null.
                        BaseController cloudPresenter = (ShareViewModel) presenter;
                        FirstRunActionHandler callback = new FirstRunActionHandler(owner);
                        String serverAddress = owner.serverManagementAddress;
                        // A null reported address falls back to the text the user typed.
                        if (serverAddress == null) {
                            serverAddress = owner.getEditText().getText().toString();
                        }
                        Intrinsics.checkNotNullParameter(serverAddress, "serverAddress");
                        // A certificate the user accepted for this address is accepted for the
                        // management server (node 0) by the core too.
                        ServerAddressResolver.ignoreCertificateWarnings(0L, owner.getEditText().getText().toString());
                        // The command's result is handed to FirstRunActionHandler through
                        // ActionDispatcher, which also receives the presenter.
                        OperationManager.instance.addListener(new ValidateServerCommand(cloudPresenter.getUserRequestListener(), serverAddress), new ActionDispatcher(10, cloudPresenter, callback));
                    }
                } else if (outcome instanceof ErrorOutcome) {
                    Exception error = ((ErrorOutcome) outcome).exception;
                    // The first matching exception type wins; anything not listed, including a
                    // null exception, shows the generic network error.
                    if (error instanceof NoNetworkException) {
                        owner.showError(R.string.no_network_connection);
                    } else if (error instanceof InvalidUrlException) {
                        owner.showError(R.string.server_address_invalid);
                    } else if (error instanceof FcServerWithInvalidCertException) {
                        owner.showError(R.string.server_certificate_invalid);
                    } else if (error instanceof NoFilesServerDetectedException) {
                        // This case and the certificate case call hideProgress explicitly before
                        // showing their own UI.
                        String message = owner.getString(R.string.server_not_detected, "Demo Storage");
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                        UiHelpers.hideProgress(owner);
                        UiHelpers.showMessage(owner, message);
                    } else if (error instanceof UntrustedCertificateException) {
                        UiHelpers.hideProgress(owner);
                        // No validation info exists on this path, so the dialog gets the address
                        // from the text field.
                        String serverAddress = owner.getEditText().getText().toString();
                        Intrinsics.checkNotNullParameter(serverAddress, "serverAddress");
                        Bundle bundle = AppUtils.createStringBundle("server_address", serverAddress);
                        ServerCertificateDialog dialog = new ServerCertificateDialog();
                        dialog.setArguments(bundle);
                        // Shown through the parent fragment manager under the tag
                        // UntrustedCertDialogIdp.
                        dialog.show(owner.getParentFragmentManager(), "UntrustedCertDialogIdp");
                    } else if (error instanceof SocketTimeoutException) {
                        owner.showError(R.string.server_timeout);
                    } else {
                        owner.showError(R.string.network_error);
                    }
                } else if (outcome instanceof LoadingOutcome) {
                    // Loading only shows the progress indicator.
                    UiHelpers.showProgress(owner);
                } else {
                    // Outcome must be a success, an error or a loading. Any other subtype throws.
                    throw new NoWhenBranchMatchedException();
                }
                return unit;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(outcome, "it");
                outcome.toString();
                if (outcome instanceof SuccessOutcome) {
                    // The success value must be an Intent; it is started for a result with request
                    // code 100, which arrives in the fragment's onActivityResult.
                    owner.startActivityForResult((Intent) ((SuccessOutcome) outcome).value, 100);
                } else if (outcome instanceof ErrorOutcome) {
                    // Any error, whatever its type, shows the same login failure message.
                    owner.showError(R.string.login_failed);
                } else if (outcome instanceof LoadingOutcome) {
                    UiHelpers.showProgress(owner);
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return unit;
            }
            default: {
                Intrinsics.checkNotNullParameter(outcome, "it");
                outcome.toString();
                // The success value must be the user name String; together with the address it
                // forms the CredentialsCommand.
                if (outcome instanceof SuccessOutcome) {
                    BaseController presenter = owner.presenter;
                    Intrinsics.checkNotNull(presenter);
                    BaseController cloudPresenter = (ShareViewModel) presenter;
                    // Same fallback as the validation branch: a stored management address wins
                    // over the typed text.
                    String serverAddress = owner.serverManagementAddress;
                    if (serverAddress == null) {
                        serverAddress = owner.getEditText().getText().toString();
                    }
                    String userName = (String) ((SuccessOutcome) outcome).value;
                    FinishFirstRunHandler callback = new FinishFirstRunHandler(owner);
                    Intrinsics.checkNotNullParameter(serverAddress, "serverAddress");
                    Intrinsics.checkNotNullParameter(userName, "userName");
                    // FinishFirstRunHandler receives the command's result through
                    // ActionDispatcher.
                    OperationManager.instance.addListener(new CredentialsCommand(cloudPresenter.getUserRequestListener(), serverAddress, userName), new ActionDispatcher(11, cloudPresenter, callback));
                } else if (outcome instanceof ErrorOutcome) {
                    UiHelpers.hideProgress(owner);
                    // A user cancellation only clears progress; every other error also shows the
                    // login failure message.
                    if (!(((ErrorOutcome) outcome).exception instanceof UserCancelledAuthException)) {
                        owner.showError(R.string.login_failed);
                    }
                } else if (outcome instanceof LoadingOutcome) {
                    UiHelpers.showProgress(owner);
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return unit;
            }
        }
    }
}
