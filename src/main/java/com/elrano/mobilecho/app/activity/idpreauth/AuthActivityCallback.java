/*
 * Each instance runs one lazy step of IdPReauthActivity, chosen by kind. Kind 0 builds the
 * activity's view model and connects its events to the activity through ViewModelBinder. Every
 * other kind cancels the screen.
 */
package com.elrano.mobilecho.app.activity.idpreauth;

import android.app.Activity;

import androidx.lifecycle.ViewModelLazy;

import app.camera.ProviderLambda;
import app.mvp.BaseViewModel;
import app.viewmodel.LoadStateViewModel;
import app.viewmodels.ViewModelBinder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * The re-authentication screen's lazy steps, picked by kind. 0: its view model, bound to the
 * screen. 1: back pressed: the re-authentication is given up (RESULT_CANCELED).
 */
public final class AuthActivityCallback implements Function0 {
    public final IdPReauthActivity activity;
    public final int kind;

    public AuthActivityCallback(IdPReauthActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                // Following ViewModelLazy's parameter order, ProviderLambda kinds 1, 0 and 2
                // supply the ViewModelStore, the factory and the creation extras.
                ViewModelLazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LoadStateViewModel.class), new ProviderLambda(1, activity),
                        new ProviderLambda(0, activity), new ProviderLambda(2, activity));
                // ViewModelLazy creates the view model on the first getValue call and keeps it, so
                // the instance returned next is the one just bound.
                ViewModelBinder.attach((BaseViewModel) viewModelLazy.getValue(), activity);
                return viewModelLazy.getValue();
            }
            // Any kind other than 0 ends the screen as cancelled.
            default:
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                return Unit.INSTANCE;
        }
    }
}
