package com.elrano.mobilecho.app.activity.idpreauth;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import app.auth.UpdateAuthTypeParams;
import app.ui.UiHelpers;

import async.dispatch.ErrorOutcome;
import async.dispatch.LoadingOutcome;
import async.dispatch.Outcome;
import async.dispatch.SuccessOutcome;
import com.elrano.mobilecho.R;

import com.elrano.mobilecho.abl.domain.login.idp.oauth.UserCancelledAuthException;

import kotlin.jvm.functions.Function1;

/**
 * The re-authentication screen's observers, picked by kind. 0: the sign-in intent, opened for
 * result 100. 1: an error of the sign-in client. 2: the code exchange after the identity provider
 * answered; success (asked to change the node's authentication type: the node made a token
 * node) ends the screen with RESULT_OK. While a step runs the progress dialog shows.
 */
public final class AuthResultObserver implements Function1 {
    public final IdPReauthActivity activity;
    public final int kind;

    public AuthResultObserver(IdPReauthActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        Outcome outcome = (Outcome) value;
        if (outcome instanceof LoadingOutcome) {
            UiHelpers.showProgress(activity, null, true);
            return kotlin.Unit.INSTANCE;
        }
        UiHelpers.hideProgress(activity);
        if (outcome instanceof ErrorOutcome) {
            if (!(((ErrorOutcome) outcome).exception instanceof UserCancelledAuthException)) {
                Toast.makeText(activity, activity.getString(R.string.login_failed), Toast.LENGTH_LONG).show();
            }
            return kotlin.Unit.INSTANCE;
        }
        Object result = ((SuccessOutcome) outcome).value;
        switch (kind) {
            case 0:
                activity.startActivityForResult((Intent) result, 100);
                break;
            case 2:
                // Signed in again through the identity provider: the node is a token node now.
                if (activity.changeAuthType) {
                    activity.getViewModel().mapper.updateAuthType(new UpdateAuthTypeParams(activity.nodeId));
                }
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            default:
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
