package com.elrano.mobilecho.app.activity.idpreauth;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.viewmodel.LoadStateViewModel;

/**
 * The re-authentication screen's buttons, picked by kind. 0: sign in again: the identity
 * provider's sign-in intent for the node's server is asked for (into loadingState). 1: cancel
 * (RESULT_CANCELED).
 */
public final class AuthClickListener implements View.OnClickListener {
    public final IdPReauthActivity activity;
    public final int kind;

    public AuthClickListener(IdPReauthActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                LoadStateViewModel viewModel = activity.getViewModel();
                MutableLiveData target = viewModel.loadingState;
                viewModel.repository.execute(activity.nodeId, target);
                return;
            }
            default:
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
        }
    }
}
