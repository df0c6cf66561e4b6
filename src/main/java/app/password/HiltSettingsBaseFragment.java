/*
 * Base for PasswordCreateFragment that manages its component and context in the same way as the
 * other password base fragments. generatedComponent makes one FragmentComponentManager, using a
 * volatile field and a lock. On attach, ensureComponentContext wraps the host context, and the
 * first attach casts the component to PasswordCreateFragment_GeneratedInjector. getContext and the
 * layout inflater both work through InflaterContextWrapper, and the Activity overload refuses a
 * second, different activity.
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

public abstract class HiltSettingsBaseFragment extends PasswordFragmentBase implements GeneratedComponentManager {

    /**
     * Volatile so the fast path outside the lock is safe to read.
     */
    public volatile FragmentComponentManager componentManager;

    public InflaterContextWrapper componentContext;

    /**
     * Serializes only the null-to-manager transition.
     */
    public final Object componentManagerLock = new Object();

    /**
     * Written once, by ensureComponentContext, from the context present on its first run.
     */
    public boolean disableGetContextFix = false;

    /**
     * Turns true on the first attach; every later attach returns before the component lookup.
     */
    public boolean injected = false;

    /**
     * Built once. disableGetContextFix is fixed from the context present at that moment.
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
        // First check avoids locking on every call; the second, inside the lock, prevents a
        // duplicate manager.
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
        // A fragment without a host returns null unless the fix is disabled; before attach, the
        // false default makes this null.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        // Same wrapper instance on each call after creation.
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return L.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // A new wrapper per inflater, built from the parent inflater and this fragment.
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Ensures componentContext exists before any early return, so getContext works on repeated
        // attaches too.
        ensureComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        // A component that is not a PasswordCreateFragment_GeneratedInjector makes this cast throw
        // ClassCastException.
        PasswordCreateFragment_GeneratedInjector injector = (PasswordCreateFragment_GeneratedInjector) generatedComponent();
        PasswordCreateFragment fragment = (PasswordCreateFragment) this;
        injector.getClass();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper contextWrapper = this.componentContext;
        // Throws IllegalStateException when an earlier wrapper unwraps to another activity; a null
        // wrapper on the first attach passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.unwrapContext(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        PasswordCreateFragment_GeneratedInjector injector = (PasswordCreateFragment_GeneratedInjector) generatedComponent();
        PasswordCreateFragment fragment = (PasswordCreateFragment) this;
        injector.getClass();
    }
}
