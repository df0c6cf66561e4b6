/*
 * Base for SecurityFragment that supplies a per-fragment component and a wrapped context on top of
 * PasswordFragmentBase. The first generatedComponent call builds a FragmentComponentManager under
 * a lock, and later calls reuse it. Each onAttach overload builds the InflaterContextWrapper and,
 * on the first attach only, casts the component to the SecurityFragment injector. getContext
 * returns that wrapper rather than the host context, and each layout inflater is cloned into its
 * own wrapper.
 */
package app.password;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.room.L;
import dagger.hilt.internal.Preconditions;
import app.hilt.FragmentComponentManager;
import app.hilt.InflaterContextWrapper;
import app.util.ContextUtils;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltSecurityBaseFragment extends PasswordFragmentBase implements GeneratedComponentManager {

    /**
     * Volatile because generatedComponent reads it without the lock before deciding to lock.
     */
    public volatile FragmentComponentManager componentManager;

    public InflaterContextWrapper componentContext;

    /**
     * Used only while the manager is first created.
     */
    public final Object componentManagerLock = new Object();

    /**
     * Fixed by the first ensureComponentContext call and then used by getContext to decide whether
     * to return null when there is no host.
     */
    public boolean disableGetContextFix = false;

    /**
     * Never reset, so injection runs at most once per instance, even across several attaches.
     */
    public boolean injected = false;

    /**
     * Runs once. disableGetContextFix is taken from the context present on that first call.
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
        // The check is repeated inside the lock, so a thread that waited on the lock does not
        // replace a manager another thread just set.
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
        // With no host context and the flag false, returns null. This is also the result before
        // any attach, because the flag starts false.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        // Callers receive the wrapper, not the host context itself.
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return L.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call builds a fresh wrapper around the inflater from super, independent of
        // componentContext.
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is created before the injected check, so a repeated attach still leaves
        // componentContext set.
        ensureComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Throws ClassCastException unless the component implements
        // SecurityFragment_GeneratedInjector.
        SecurityFragment_GeneratedInjector component = (SecurityFragment_GeneratedInjector) generatedComponent();
        SecurityFragment fragment = (SecurityFragment) this;
        component.getClass();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper contextWrapper = this.componentContext;
        // Rejects attaching to a different activity than the one recorded in the existing wrapper;
        // passes when no wrapper exists yet.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.unwrapContext(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        SecurityFragment_GeneratedInjector component = (SecurityFragment_GeneratedInjector) generatedComponent();
        SecurityFragment fragment = (SecurityFragment) this;
        component.getClass();
    }
}
