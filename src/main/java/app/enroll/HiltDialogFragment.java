/*
 * Hilt plumbing for a dialog-based enrollment fragment. Each onAttach wraps the context once, then
 * runs a one-time inject step. getContext and the layout inflater both hand out
 * InflaterContextWrapper, and the component comes from a FragmentComponentManager created lazily
 * under a lock. inject casts to CertificateFragment, so any other subclass fails there with
 * ClassCastException.
 */
package app.enroll;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import compat.ContextUtils;
import app.hilt.FragmentComponentManager;
import app.hilt.InflaterContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltDialogFragment extends EnrollFragmentBase implements GeneratedComponentManager {
    /**
     * volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public InflaterContextWrapper componentContext;
    public boolean disableGetContextFix;
    public final Object componentLock = new Object();
    /**
     * Set by the first inject call so later onAttach calls skip it.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment reattached to a different activity fails this check; the first
        // attach has no wrapper yet and always passes.
        boolean sameContext = true;
        InflaterContextWrapper inflaterContextWrapper = this.componentContext;
        if (inflaterContextWrapper != null && FragmentComponentManager.unwrapContext(inflaterContextWrapper) != activity) {
            sameContext = false;
        }
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    /**
     * Created once. Later calls keep the first wrapper and the first disableGetContextFix value.
     */
    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new InflaterContextWrapper(super.getContext(), this);
            this.disableGetContextFix = ContextUtils.isEnabled(super.getContext());
        }
    }

    protected void inject() {
        if (!this.injected) {
            // Set before the casts, so a failing cast is not retried on the next attach.
            this.injected = true;
            // Nothing is injected here; the casts only check the component and fragment types.
            CertificateFragment_GeneratedInjector component = (CertificateFragment_GeneratedInjector) generatedComponent();
            CertificateFragment fragment = (CertificateFragment) this;
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the unlocked read avoids locking once the manager exists, and the second
        // read under componentLock stops two threads from both creating one.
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
        // Returns null only when there is no base context and the flag from
        // initializeComponentContext is false.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return androidx.room.L.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Inflated views get a context wrapper tied to this fragment instead of the plain inflater
        // context.
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new InflaterContextWrapper(onGetLayoutInflater, this));
    }
}
