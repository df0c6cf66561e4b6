/*
 * Gives UntrustedCertificateDialogFragment its Hilt wiring on top of BaseModelDialogFragment;
 * onAttach casts this to that class, so it must be the subclass. A FragmentComponentManager is
 * built lazily and only once. The fragment's Context and layout inflaters are wrapped in
 * InflaterContextWrapper, and ViewModel creation goes through L.getFragmentFactory wrapped around
 * the default factory. On attach the context wrapper is prepared, a re-attach to another activity
 * is rejected, and the generated injector is fetched once.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.room.L;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;
import app.hilt.FragmentComponentManager;
import app.hilt.InflaterContextWrapper;
import app.mvp.BaseController;
import app.util.ContextUtils;

/**
 * T is only forwarded to BaseModelDialogFragment; this class itself never refers to it.
 */
public abstract class HiltBaseGenericFragment<T extends BaseController> extends BaseModelDialogFragment<T> implements GeneratedComponentManager {
    /**
     * Guards only the lazy creation of componentManager in generatedComponent.
     */
    public final Object componentLock = new Object();

    /**
     * Once true, neither onAttach overload looks up the injector again.
     */
    public boolean injected = false;
    public InflaterContextWrapper hiltContext;
    public boolean disableGetContextFix;
    /**
     * Read both with and without componentLock held, so it is volatile to make a finished manager
     * visible to other threads.
     */
    public volatile FragmentComponentManager componentManager = null;

    @Override
    public final Object generatedComponent() {
        // Checked twice, once outside and once inside the lock, so concurrent first calls still
        // end up sharing a single manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach there is no super context, so this returns null rather than building a
        // wrapper around null. After detach, the wrapper survives only if disableGetContextFix was
        // set.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureContextInitialized();
        return this.hiltContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return L.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The wrapper built around the superclass inflater becomes the context of the cloned
        // inflater, so layouts inflated through it see that wrapper.
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    public final void ensureContextInitialized() {
        if (this.hiltContext == null) {
            // Runs only while hiltContext is null, so the wrapper and disableGetContextFix are
            // fixed by the first context seen.
            this.hiltContext = new InflaterContextWrapper(super.getContext(), this);
            this.disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        // With no wrapper yet the check passes. Otherwise the unwrapped wrapper must be this exact
        // activity, or checkState fails.
        if (!(this.hiltContext == null || FragmentComponentManager.unwrapContext(this.hiltContext) == activity)) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextInitialized();
        if (!this.injected) {
            this.injected = true;
            // Resolves the generated injector once; it has nothing to inject here.
            UntrustedCertificateDialogFragment_GeneratedInjector injector = (UntrustedCertificateDialogFragment_GeneratedInjector) generatedComponent();
            UntrustedCertificateDialogFragment fragment = (UntrustedCertificateDialogFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper may already exist from an earlier getContext call; in that case it is reused
        // without comparing contexts.
        ensureContextInitialized();
        if (!this.injected) {
            this.injected = true;
            UntrustedCertificateDialogFragment_GeneratedInjector injector = (UntrustedCertificateDialogFragment_GeneratedInjector) generatedComponent();
            UntrustedCertificateDialogFragment fragment = (UntrustedCertificateDialogFragment) this;
            injector.getClass();
        }
    }
}
