/*
 * Hilt-style fragment base that wraps its context in an InflaterContextWrapper and lazily creates
 * its FragmentComponentManager. getContext and both onAttach overloads call injectIfNeeded, which
 * creates the wrapper once. The attach overloads then request the generated component a single
 * time, guarded by the injected flag. The layout inflater is cloned onto a new wrapper so inflated
 * views see this fragment.
 */
package app.enrollment;

import app.enroll.FragmentEntryPoint;
import app.hilt.FragmentComponentManager;
import app.hilt.InflaterContextWrapper;
import app.util.ContextUtils;
import dagger.hilt.internal.GeneratedComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.room.L;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableFragment extends ManagedBaseFragment implements GeneratedComponentManager {
    public boolean disableGetContextFix;
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public InflaterContextWrapper contextWrapper;

    @Override
    public final Context getContext() {
        // Before attach this returns null, unless disableGetContextFix is set.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        injectIfNeeded();
        return contextWrapper;
    }

    public final void injectIfNeeded() {
        // Only the first call creates the wrapper; later attaches keep it, and the Activity
        // overload checks it against the new activity.
        if (contextWrapper == null) {
            contextWrapper = new InflaterContextWrapper(super.getContext(), this);
            disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        if (!injected) {
            injected = true;
            // The component is only checked to be this fragment's injector.
            FragmentEntryPoint injector = (FragmentEntryPoint) generatedComponent();
            AddEditServerFragment fragment = (AddEditServerFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper contextWrapper = this.contextWrapper;
        // Rejects an attach to a different activity than the one already wrapped; a first attach,
        // with no wrapper yet, always passes.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.unwrapContext(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        if (!injected) {
            injected = true;
            FragmentEntryPoint injector = (FragmentEntryPoint) generatedComponent();
            AddEditServerFragment fragment = (AddEditServerFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked test skips the lock once the manager exists, and
        // the locked test stops two threads from both creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call makes a new wrapper around the inflater instead of reusing contextWrapper.
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return L.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
