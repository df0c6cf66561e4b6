/*
 * Same component-manager plumbing as the dialog variant, used by SortOrderDialogFragment: a lazily
 * built FragmentComponentManager, a host context wrapped in InflaterContextWrapper on attach, and
 * a single injection step through the SortOrderDialogFragment injector type. Attach wraps before
 * injecting, and the wrapped context is what getContext and cloned inflaters return.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.room.L;
import dagger.hilt.internal.Preconditions;

import app.enrollment.AbstractAppFragment;
import app.context.ContextUtils;
import app.hilt.FragmentComponentManager;
import app.hilt.InflaterContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltFragmentBase extends AbstractAppFragment implements GeneratedComponentManager {

    /**
     * Written under componentLock but read without it; volatile makes the published manager
     * visible to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public InflaterContextWrapper componentContext;
    public boolean disableGetContextFix;
    public boolean injected;

    public HiltFragmentBase() {
        componentManager = null;
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            // injected flips first, so later attaches skip this; a component not of the injector
            // type throws ClassCastException here.
            injected = true;
            ((SortOrderDialogFragment_GeneratedInjector) generatedComponent())
                    .getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper componentContext = this.componentContext;
        // A wrapper built for one activity may not be reused for another; a mismatch throws
        // IllegalStateException.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.unwrapContext(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((SortOrderDialogFragment_GeneratedInjector) generatedComponent())
                    .getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (this.componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // The manager is built once per fragment; later calls reuse it.
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null after detach unless disableGetContextFix was set, in which case the wrapper
        // keeps being returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return L.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated with this inflater get the wrapper as their context rather than the plain
        // host.
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new InflaterContextWrapper(super.getContext(), this);
            this.disableGetContextFix = ContextUtils.keepsDetachedContext(super.getContext());
        }
    }

}
