/*
 * Reacts to each Outcome emitted during a login in LoginDialogFragment, with caseIndex choosing
 * one of three steps: case 0 handles server validation, case 1 an Intent to start, and any other
 * index a String passed to the login call. Loading outcomes show the dialog's progress indicator,
 * errors map to messages, and success moves to the next step. The steps share the fragment's
 * presenter: case 0 stores the validated server address there, and the last case reads it back
 * when it calls ServerController.login.
 */
package app.dialogs;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.os.Bundle;

import app.ui.UiHelpers;

import app.coroutine.ServerController;
import app.coroutine.ServerEditState;
import app.server.ServerValidationInfo;
import async.dispatch.ErrorOutcome;
import async.dispatch.Outcome;
import async.dispatch.LoadingOutcome;
import async.dispatch.SuccessOutcome;
import com.elrano.mobilecho.R;

import com.elrano.mobilecho.abl.core.JavaSettings;
import com.elrano.mobilecho.abl.domain.connection.NoNetworkException;
import com.elrano.mobilecho.abl.domain.login.idp.oauth.UserCancelledAuthException;
import com.elrano.mobilecho.abl.domain.login.servervalidation.FcServerWithInvalidCertException;
import com.elrano.mobilecho.abl.domain.login.servervalidation.InvalidUrlException;
import com.elrano.mobilecho.abl.domain.login.servervalidation.NoFilesServerDetectedException;
import com.elrano.mobilecho.abl.domain.login.servervalidation.UntrustedCertificateException;

import java.net.SocketTimeoutException;

import kotlin.NoWhenBranchMatchedException;

public final class LoginResultHandler implements kotlin.jvm.functions.Function1 {
    /**
     * Fixed at construction; 0 and 1 select their own cases, and every other value, negative ones
     * included, falls to the default case.
     */
    public final int caseIndex;

    public final LoginDialogFragment fragment;

    public LoginResultHandler(final LoginDialogFragment fragment, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object o) {
        final kotlin.Unit instance = kotlin.Unit.INSTANCE;
        final LoginDialogFragment fragment = this.fragment;
        // Every case handles SuccessOutcome, ErrorOutcome and LoadingOutcome, and throws
        // NoWhenBranchMatchedException on anything else. A new Outcome subtype needs a branch in
        // all three cases.
        switch (this.caseIndex) {
            case 0: {
                // The cast throws ClassCastException for a non-Outcome value and
                // checkNotNullParameter throws for null, both before any change to the UI.
                final Outcome outcome2 = (Outcome)o;
                Intrinsics.checkNotNullParameter(outcome2, "it");
                outcome2.toString();
                if (!(outcome2 instanceof SuccessOutcome)) {
                    if (outcome2 instanceof ErrorOutcome) {
                        final Exception exception = ((ErrorOutcome)outcome2).exception;
                        // Exceptions are tested in this order, so a subclass of an earlier type
                        // takes that earlier branch; any exception matching none of them shows
                        // network_error.
                        if (exception instanceof NoNetworkException) {
                            fragment.showMessage(R.string.no_network_connection);
                        }
                        else if (exception instanceof InvalidUrlException) {
                            fragment.showMessage(R.string.server_address_invalid);
                        }
                        else if (exception instanceof FcServerWithInvalidCertException) {
                            fragment.showMessage(R.string.server_certificate_invalid);
                        }
                        else if (exception instanceof NoFilesServerDetectedException) {
                            // This branch formats server_not_detected with a fixed name argument
                            // and shows it through UiHelpers after hiding the progress, instead of
                            // calling fragment.showMessage.
                            final String string = fragment.getString(R.string.server_not_detected, new Object[] { "Example Drive" });
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            UiHelpers.hideProgressInDialog(fragment);
                            UiHelpers.showMessage(fragment, string);
                        }
                        else if (exception instanceof UntrustedCertificateException) {
                            UiHelpers.hideProgressInDialog(fragment);
                            final JavaSettings settings = fragment.settings;
                            // settings is a late-initialised field; reading it before it is set
                            // throws UninitializedPropertyAccessException.
                            if (settings == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("javaSettings");
                                throw null;
                            }
                            final boolean allowUntrustedCerts = settings.getAllowUntrustedCerts();
                            final String serverAddress = fragment.getPresenter().originalAddress;
                            Intrinsics.checkNotNullParameter(serverAddress, "serverAddress");
                            final Bundle arguments = new Bundle();
                            arguments.putString("server_address", serverAddress);
                            // The flag is the inverse of the setting: allowUntrustedCerts true
                            // gives false, and false gives true.
                            arguments.putBoolean("allow_only_trusted_certificate", allowUntrustedCerts ^ true);
                            final ServerCertificateDialog serverCertificateDialog = new ServerCertificateDialog();
                            serverCertificateDialog.setArguments(arguments);
                            // The certificate dialog is shown on the parent fragment manager under
                            // a fixed tag, carrying originalAddress rather than the validated
                            // address.
                            serverCertificateDialog.show(fragment.getParentFragmentManager(), "UntrustedCertDialogIdp");
                        }
                        else if (exception instanceof SocketTimeoutException) {
                            fragment.showMessage(R.string.server_timeout);
                        }
                        else {
                            fragment.showMessage(R.string.network_error);
                        }
                        // Runs after every error branch, so the progress indicator is hidden
                        // whatever the exception was.
                        UiHelpers.hideProgressInDialog(fragment);
                    }
                    else {
                        if (!(outcome2 instanceof LoadingOutcome)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        UiHelpers.showProgressInDialog(fragment);
                    }
                }
                else {
                    final ServerEditState presenter = fragment.getPresenter();
                    // The success value is cast to ServerValidationInfo; its ablServerAddress
                    // replaces presenter.address, which the default case later passes to login.
                    final ServerValidationInfo validationInfo = (ServerValidationInfo)((SuccessOutcome)outcome2).value;
                    final String ablServerAddress = validationInfo.ablServerAddress;
                    presenter.getClass();
                    presenter.address = ablServerAddress;
                    // With token authentication the progress stays visible while the view model
                    // requests more info; otherwise the progress is hidden and the dialog moves to
                    // the authentication step.
                    if (validationInfo.allowsTokenAuthentication) {
                        fragment.getViewModel().requestInfo(validationInfo);
                    }
                    else {
                        UiHelpers.hideProgressInDialog(fragment);
                        fragment.showAuthenticationStep();
                    }
                }
                return instance;
            }
            case 1: {
                final Outcome outcome3 = (Outcome)o;
                Intrinsics.checkNotNullParameter(outcome3, "it");
                outcome3.toString();
                if (outcome3 instanceof SuccessOutcome) {
                    // The success value must be an Intent; it is started for a result with request
                    // code 100.
                    fragment.startActivityForResult((Intent)((SuccessOutcome)outcome3).value, 100);
                }
                else if (outcome3 instanceof ErrorOutcome) {
                    // Every error, whatever its exception, shows the same login_failed message.
                    fragment.showMessage(R.string.login_failed);
                }
                else {
                    if (!(outcome3 instanceof LoadingOutcome)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    UiHelpers.showProgressInDialog(fragment);
                }
                return instance;
            }
            default: {
                final Outcome outcome4 = (Outcome)o;
                Intrinsics.checkNotNullParameter(outcome4, "it");
                outcome4.toString();
                if (outcome4 instanceof SuccessOutcome) {
                    final ServerController serverController = (ServerController)fragment.getModel();
                    final ServerEditState presenter = fragment.getPresenter();
                    // The success value is a String passed as the second login argument, after
                    // presenter.address; for example Success("abc") calls login(address, "abc",
                    // ...) with a new ProgressStateBinder, which shows progress when it binds and
                    // closes the dialog when the result arrives.
                    final String s = (String)((SuccessOutcome)outcome4).value;
                    serverController.login(presenter.address, s, new ProgressStateBinder(fragment));
                }
                else if (outcome4 instanceof ErrorOutcome) {
                    // Progress is hidden before the exception is checked, so even a cancelled
                    // sign-in clears the indicator.
                    UiHelpers.hideProgressInDialog(fragment);
                    final Exception exception = ((ErrorOutcome)outcome4).exception;
                    // A sign-in the user cancelled is not reported as an error.
                    if (!(exception instanceof UserCancelledAuthException)) {
                        fragment.showMessage(R.string.login_failed);
                    }
                }
                else {
                    if (!(outcome4 instanceof LoadingOutcome)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    UiHelpers.showProgressInDialog(fragment);
                }
                return instance;
            }
        }
    }
}
