/*
 * Provides IdleTimeoutFragment with a per-fragment component that is created on first use, plus a
 * wrapped host context. generatedComponent creates the FragmentComponentManager once, using
 * double-checked locking. onAttach wraps the host context through ensureComponentContext and then
 * fetches the component. getContext and onGetLayoutInflater hand out InflaterContextWrapper
 * instances, so callers see the wrapped context instead of the raw host. The injected flag limits
 * the injection step to the first attach, and the Activity overload also rejects a reattach to a
 * different activity.
 */
package app.password;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.room.L;
import dagger.hilt.internal.Preconditions;

import app.enrollment.ManagedBaseFragment;
import app.hilt.FragmentComponentManager;
import app.hilt.InflaterContextWrapper;
import app.util.ContextUtils;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltIdleBaseFragment extends ManagedBaseFragment implements GeneratedComponentManager {
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully published
     * manager when another thread created it.
     */
    public volatile FragmentComponentManager componentManager;
    public InflaterContextWrapper componentContext;
    /**
     * Guards only the creation of componentManager; reads after creation take no lock.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Stays false until ensureComponentContext first runs, so getContext returns null for a
     * fragment with no host context before then.
     */
    public boolean disableGetContextFix = false;
    /**
     * Set on the first attach and never cleared, so later attaches skip the component lookup.
     */
    public boolean injected = false;

    /**
     * Only the first call builds the wrapper and fixes disableGetContextFix from the context at
     * that time.
     */
    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new InflaterContextWrapper(context, this);
            this.disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The outer check skips the lock once the manager exists. The inner check stops two
        // threads that both saw null from creating two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                try {
                    if (this.componentManager == null) {
                        this.componentManager = new FragmentComponentManager(this);
                    }
                } finally {
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach, super.getContext() is null; unless the fix is disabled, null is returned
        // rather than a wrapper built around a null context.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        // Once built, the same wrapper is returned on every call.
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return L.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater gets a new InflaterContextWrapper built from the parent inflater and
        // this fragment, not the cached componentContext.
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // A second attach returns here, so the injection step is not repeated.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The cast throws ClassCastException if the component does not implement the injector
        // interface for IdleTimeoutFragment.
        IdleTimeoutFragment_GeneratedInjector injector = (IdleTimeoutFragment_GeneratedInjector) generatedComponent();
        IdleTimeoutFragment fragment = (IdleTimeoutFragment) this;
        injector.getClass();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper contextWrapper = this.componentContext;
        // A wrapper left from an earlier attach must unwrap to this same activity, or checkState
        // throws IllegalStateException. On a first attach componentContext is null, so the check
        // passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.unwrapContext(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        IdleTimeoutFragment_GeneratedInjector injector = (IdleTimeoutFragment_GeneratedInjector) generatedComponent();
        IdleTimeoutFragment fragment = (IdleTimeoutFragment) this;
        injector.getClass();
    }
}
