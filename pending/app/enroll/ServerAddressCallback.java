package app.enroll;

import android.content.Intent;
import android.os.Bundle;

import abl.sync.EnrollTokenCommand;
import abl.sync.OperationManager;

import app.server.ServerValidationInfo;
import app.settings2.ActionDispatcher;

import async.dispatch.ErrorOutcome;
import async.dispatch.LoadingOutcome;
import async.dispatch.Outcome;
import async.dispatch.SuccessOutcome;

import com.elrano.mobilecho.abl.domain.connection.NoNetworkException;
import com.elrano.mobilecho.abl.domain.login.idp.oauth.UserCancelledAuthException;
import com.elrano.mobilecho.abl.domain.login.servervalidation.FcServerWithInvalidCertException;
import com.elrano.mobilecho.abl.domain.login.servervalidation.InvalidUrlException;
import com.elrano.mobilecho.app.activity.FirstRunActivity;

import kotlin.jvm.functions.Function1;

/**
 * The server-address screen's observers, picked by kind. 0: the server check; a server that signs
 * in through an identity provider asks for its sign-in intent, any other goes on to the sign-in
 * screen (EnrollFragment) for the server. 1: the identity provider's sign-in intent, opened for
 * result 100. 2: the token the sign-in returned, which enrols the device (FinishFirstRunHandler
 * takes the result).
 */
public final class ServerAddressCallback implements Function1 {
    public final ServerAddressFragment fragment;
    public final int kind;

    public ServerAddressCallback(ServerAddressFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        Outcome outcome = (Outcome) obj;
        if (outcome instanceof LoadingOutcome) {
            android.support.v4.media.session.a_2.Z(fragment);
            return kotlin.Unit.INSTANCE;
        }
        android.support.v4.media.session.a_2.B(fragment);
        if (outcome instanceof ErrorOutcome) {
            Exception error = ((ErrorOutcome) outcome).exception;
            switch (kind) {
                case 0:
                    if (error instanceof NoNetworkException) {
                        fragment.showError(2131889174);
                    } else if (error instanceof InvalidUrlException) {
                        fragment.showError(2131888495);
                    } else if (error instanceof FcServerWithInvalidCertException) {
                        fragment.showError(2131888494);
                    } else {
                        fragment.showError(2131887760);
                    }
                    break;
                default:
                    if (!(error instanceof UserCancelledAuthException)) {
                        fragment.showError(2131887385);
                    }
                    break;
            }
            return kotlin.Unit.INSTANCE;
        }
        Object value = ((SuccessOutcome) outcome).value;
        switch (kind) {
            case 0: {
                ServerValidationInfo info = (ServerValidationInfo) value;
                fragment.serverManagementAddress = info.ablServerAddress;
                if (info.allowsTokenAuthentication) {
                    fragment.getViewModel().requestInfo(info);
                } else {
                    EnrollFragment enroll = new EnrollFragment();
                    Bundle arguments = new Bundle();
                    arguments.putString("EXTRA_SERVER_ADDRESS", info.ablServerAddress);
                    arguments.putBoolean("EXTRA_IS_MANAGEMENT_SERVER", true);
                    enroll.setArguments(arguments);
                    ((FirstRunActivity) fragment.requireActivity()).showFragment(enroll);
                }
                break;
            }
            case 1:
                fragment.startActivityForResult((Intent) value, 100);
                break;
            default:
                OperationManager.instance.addListener(new EnrollTokenCommand((String) value),
                        new ActionDispatcher(fragment.getPresenter(), new FinishFirstRunHandler(fragment), 2));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
