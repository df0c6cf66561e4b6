/*
 * Hosts the enrollment screen in a credentials-change mode. On view-model setup it shows a long
 * toast, builds an EnrollFragment argument bundle and puts that fragment into the layout's
 * container on the back stack. The node id is the only value read from the launching intent; the
 * other arguments are fixed defaults picked by a bit mask. The Hilt component manager is created
 * lazily under a lock, and onCreate and onDestroy attach and clear the saved-state holder's
 * creation extras.
 */
package com.elrano.mobilecho.app.activity;

import app.cache.SwitchedInitializer;

import app.camera.DefaultSessionActivity;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.os.BaseBundle;
import android.os.Bundle;
import app.ui.UiHelpers;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.L;

import app.hilt.SavedStateHandleHolder;

import app.enroll.EnrollFragment;
import app.hilt.ActivityComponentManager;

import app.sharing.ActivityInjector;
import com.elrano.mobilecho.R;
import dagger.hilt.internal.GeneratedComponentManager;

public final class ChangeCredentialsActivity extends DefaultSessionActivity implements GeneratedComponentManager {

    /**
     * Volatile so that the unlocked null check in getComponentManager sees a fully built manager
     * once another thread has published it.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;
    public static final int managementServerFlag = 0;

    public ChangeCredentialsActivity() {
        // Registered in the constructor so it runs once a context is available, which
        // ComponentActivity signals at the start of onCreate, before any view-model setup.
        addOnContextAvailableListener(new ActivityInjector(this, 4));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Routes the inherited default factory through L.getActivityFactory, so view models
        // obtained through the default provider are built by that wrapped factory.
        return L.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void initViewModels(Bundle savedInstanceState) {
        super.initViewModels(savedInstanceState);
        boolean isLaunchedFromChangeCredentials = true;
        // Feature 1 is Window.FEATURE_NO_TITLE; it has to be requested before setContentView
        // below, since the window rejects feature requests after content is set.
        requestWindowFeature(1);
        if (!UiHelpers.isLargeScreen(this)) {
            // 1 is SCREEN_ORIENTATION_PORTRAIT; on large screens the requested orientation is left
            // unchanged.
            setRequestedOrientation(1);
        }

        setContentView(R.layout.activity_change_credentials);

        L.addOnBackCallback(this, new SwitchedInitializer(10, this));

        Toast.makeText(this, R.string.change_credentials_required, Toast.LENGTH_LONG).show();

        BaseBundle extras = getIntent().getExtras();
        long nodeId = 0L;
        // With no extras, or no node_id key, the node id falls back to 0.
        long nodeId2 = extras != null ? extras.getLong("node_id", 0L) : 0L;
        String certName = "";

        // Each set bit of the mask selects the default value of one argument
        String profileName;
        // 0x1e7 is binary 1 1110 0111: bits 0x1, 0x2, 0x4, 0x20, 0x40, 0x80 and 0x100 are set,
        // while 0x8 and 0x10 are clear. So profileName, pin, userName and password become the
        // empty string, isManagementServer is true, isLaunchedFromChangeCredentials stays true and
        // nodeId takes the value from the intent.
        if ((0x1e7 & 1) != 0) {
            profileName = "";
        } else {
            profileName = null;
        }
        boolean isManagementServer = (0x1e7 & 2) != 0;
        String pin;
        if ((0x1e7 & 4) != 0) {
            pin = "";
        } else {
            pin = null;
        }
        if ((0x1e7 & 8) != 0) {
            isLaunchedFromChangeCredentials = false;
        }
        if ((0x1e7 & 0x10) == 0) {
            nodeId = nodeId2;
        }
        String userName;
        if ((0x1e7 & 0x20) != 0) {
            userName = "";
        } else {
            userName = null;
        }
        String password;
        if ((0x1e7 & 0x40) != 0) {
            password = "";
        } else {
            password = null;
        }
        // Bit 0x80 is set, so certName keeps its initial empty string instead of becoming null.
        if ((0x1e7 & 0x80) == 0) {
            certName = null;
        }

        Fragment fragment = new EnrollFragment();
        // With the mask above none of these five values is null, so these Kotlin checks pass; a
        // null would throw NullPointerException naming the parameter.
        Intrinsics.checkNotNullParameter(profileName, "serverAddress");
        Intrinsics.checkNotNullParameter(pin, "pin");
        Intrinsics.checkNotNullParameter(userName, "preconfiguredUsername");
        Intrinsics.checkNotNullParameter(password, "preconfiguredPassword");
        Intrinsics.checkNotNullParameter(certName, "preconfiguredCertName");
        Bundle bundle = new Bundle();
        // The profileName value goes under the server-address key, so with the mask above the
        // fragment starts with an empty server address.
        bundle.putString("EXTRA_SERVER_ADDRESS", profileName);
        bundle.putString("EXTRA_PRECONFIGURED_USERNAME", userName);
        bundle.putString("EXTRA_PRECONFIGURED_PASSWORD", password);
        bundle.putString("EXTRA_PRECONFIGURED_CERT_NAME", certName);
        bundle.putBoolean("EXTRA_IS_LAUNCHED_FROM_CHANGE_CREDENTIALS", isLaunchedFromChangeCredentials);
        bundle.putLong("EXTRA_CHANGE_CREDENTIALS_NODE_ID", nodeId);
        bundle.putBoolean("EXTRA_IS_MANAGEMENT_SERVER", isManagementServer);
        bundle.putString("EXTRA_PIN", pin);
        // Auto-enroll is always off on this path.
        bundle.putBoolean("EXTRA_AUTO_ENROLL", false);
        fragment.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction record = fragmentManager.beginTransaction();
        // Replace plus addToBackStack lets Back pop this transaction. commit only schedules it, so
        // the fragment is attached later on the main thread.
        record.replace(R.id.change_credentials_container, fragment, "TAG_FRAGMENT");
        record.addToBackStack(null);
        record.commit();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Application application = getApplication();
        if (application instanceof GeneratedComponentManager) {
            // savedStateHandleHolder stays null unless the application implements
            // GeneratedComponentManager, which is why onDestroy checks it for null.
            savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            // Creation extras are attached only when isInvalid() reports true.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            // Releases the creation extras attached in onCreate when the activity is destroyed.
            savedStateHandleHolder.extras = null;
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from each creating a manager.
        if (componentManager == null) {
            Object localLock = lock;
            synchronized (localLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }
}
