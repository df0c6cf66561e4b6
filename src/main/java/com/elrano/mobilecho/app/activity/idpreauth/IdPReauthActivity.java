/*
 * Shows a sign-in prompt for re-authenticating an identity-provider user, or a
 * change-of-authentication-type message when the launch intent asks for CHANGE_AUTH_TYPE.
 * initViewModels reads the intent extras and wires the sign-in and cancel buttons and a back
 * callback. It also observes the view model's loading, error and result LiveData through event
 * observers. A result arriving with request code 100 goes to the view model through
 * onActivityResult, or produces a login-failed toast when it carries no data. onStart and onPause
 * turn an application-wide connected flag off and on around visibility.
 */
package com.elrano.mobilecho.app.activity.idpreauth;

import app.sharing.ActivityInjector;

import app.hilt.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import kotlin.Lazy;
import kotlin.LazyKt;

import async.dispatch.EventObserver;

import app.camera.DefaultSessionActivity;

import kotlin.jvm.internal.Intrinsics;

import app.viewmodel.LoadStateViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.L;

import com.elrano.mobilecho.app.AcronisAccessApplication;

import app.hilt.SavedStateHandleHolder;
import com.elrano.mobilecho.R;

/**
 * This activity is only for handling IDP users re-authentication.
 */
public final class IdPReauthActivity extends DefaultSessionActivity implements GeneratedComponentManager {
    public static final int UNSET_INT = 0;

    /**
     * True only when the AUTH_REQUEST extra equals CHANGE_AUTH_TYPE; it selects the alternative
     * message text.
     */
    public boolean changeAuthType;
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Created lazily by componentManager(); volatile so the double-checked locking there sees a
     * fully built instance.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public final Lazy viewModelLazy2;
    /**
     * Taken from the node_id extra; stays -1 when the intent or its extras are missing or the key
     * is absent.
     */
    public long nodeId = -1;

    public IdPReauthActivity() {
        addOnContextAvailableListener(new ActivityInjector(this, 10));
        // The view model is not created here; the lazy initializer runs on the first
        // getViewModel() call.
        viewModelLazy2 = LazyKt.lazy(new AuthActivityCallback(this, 0));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return L.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void initViewModels(Bundle savedInstanceState) {
        super.initViewModels(savedInstanceState);
        setContentView(R.layout.activity_idp_reauth);

        // An outside tap does not dismiss this activity.
        setFinishOnTouchOutside(false);
        L.addOnBackCallback(this, new AuthActivityCallback(this, 1));

        Intent intent = getIntent();
        Bundle extras;
        String authRequest = null;
        if(intent != null && (extras = intent.getExtras()) != null){
            authRequest = extras.getString("AUTH_REQUEST");
        }

        // For AUTH_REQUEST "CHANGE_AUTH_TYPE" this is true; any other value or a missing extra
        // gives false.
        this.changeAuthType = authRequest != null && Intrinsics.areEqual(authRequest, "CHANGE_AUTH_TYPE");
        this.nodeId = (intent = getIntent()) != null && (extras = intent.getExtras()) != null ? extras.getLong("node_id", -1L) : -1L;
        ((TextView)findViewById(R.id.idp_reauth_sign_in)).setOnClickListener(new AuthClickListener(this, 0));
        ((TextView)findViewById(R.id.idp_reauth_cancel)).setOnClickListener(new AuthClickListener(this, 1));
        if(this.changeAuthType){
            ((TextView)findViewById(R.id.idp_reauth_message)).setText(getString(R.string.idp_reauth_change_auth_type));
        }
        // All three observers are bound to this activity's lifecycle, so LiveData stops delivering
        // to them once it is destroyed.
        getViewModel().loadingStateLiveData.observe(this, new EventObserver(new AuthResultObserver(this, 0)));
        getViewModel().errorStateLiveData.observe(this, new EventObserver(new AuthResultObserver(this, 1)));
        getViewModel().resultStateLiveData.observe(this, new EventObserver(new AuthResultObserver(this, 2)));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled; other codes end after the superclass call. A null data
        // intent counts as a failed login.
        if(requestCode == 100){
            if(data != null) {
                LoadStateViewModel viewModel = getViewModel();
                MutableLiveData reauthResult = viewModel.resultState;
                // The returned intent and the view model's resultState are passed together to
                // cache.execute, which receives the LiveData it is meant to publish into.
                viewModel.cache.execute(data, reauthResult);
            } else {
                Toast.makeText(this, getString(R.string.login_failed), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is fetched only when the application is itself a component manager; if it
        // reports invalid, it gets this activity's default creation extras, which onDestroy clears
        // again.
        if (getApplication() instanceof GeneratedComponentManager && (savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            savedStateHandleHolder.creationExtras = getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.creationExtras = null;
        }
    }

    @Override
    public final void onPause() {
        // The idle lock check is back on once the activity pauses; onStart turns it off while the
        // activity is visible.
        AcronisAccessApplication.getInstance().configuration.connected = true;
        super.onPause();
    }

    @Override
    public final void onStart() {
        // Set before super.onStart() so the flag is already off when the activity becomes visible.
        AcronisAccessApplication.getInstance().configuration.connected = false;
        super.onStart();
    }

    public final ActivityComponentManager componentManager() {
        // The unsynchronized check skips the lock once the manager exists; the second check inside
        // the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public final LoadStateViewModel getViewModel() {
        // The first call runs the lazy initializer; later calls return the same cached view model.
        return (LoadStateViewModel)this.viewModelLazy2.getValue();
    }

}
