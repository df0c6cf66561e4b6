/*
 * Gives its subclass a Hilt-style fragment component and a wrapped context. On attach it builds
 * one InflaterContextWrapper around the host context, then runs a one-time attach step guarded by
 * the injected flag. generatedComponent lazily creates the FragmentComponentManager under a lock.
 * getContext and onGetLayoutInflater hand out that wrapper and an inflater cloned into a wrapper,
 * so lookups made through either reach this fragment's component. Because the attach step casts
 * this to ServerDetailsFragment, a subclass that is not one fails on attach with a
 * ClassCastException.
 */
package app.enrollment;

import app.enroll.FragmentEntryPoint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.room.L;
import dagger.hilt.internal.Preconditions;

import app.context.ContextUtils;
import app.hilt.FragmentComponentManager;
import app.hilt.InflaterContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ComponentFragment extends ManagedBaseFragment implements GeneratedComponentManager {

    /**
     * Created once by initContextWrapper and kept for the fragment's life; the Activity-based
     * onAttach compares a new host against it.
     */
    public InflaterContextWrapper componentContext;
    /**
     * Set from the base context in initContextWrapper; when true, getContext keeps returning the
     * wrapper even after the base context is gone.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile so the unlocked first check in generatedComponent sees a fully built manager that
     * another thread published.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Lets the attach-time step run only on the first attach, even when both onAttach overloads
     * fire for the same attach.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            // Nothing is injected here; the casts only check the component and fragment types.
            FragmentEntryPoint provider = (FragmentEntryPoint) generatedComponent();
            ServerDetailsFragment fragment = (ServerDetailsFragment) this;
            provider.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper savedWrapper = componentContext;
        // Throws IllegalStateException if a wrapper already exists but unwraps to a different
        // activity, meaning the same instance was re-attached elsewhere; a first attach, with no
        // wrapper yet, always passes.
        Preconditions.checkState(
            savedWrapper == null || FragmentComponentManager.unwrapContext(savedWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            FragmentEntryPoint provider = (FragmentEntryPoint) generatedComponent();
            ServerDetailsFragment fragment = (ServerDetailsFragment) this;
            provider.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer test skips the lock once the manager exists, and the
        // inner test stops two threads that both saw null from building two managers.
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
    public final Context getContext() {
        // With no base context the fragment is detached, so null is returned unless the base
        // context was found to keep a detached context, in which case the existing wrapper is
        // returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // Builds the wrapper here if getContext is called before onAttach has done it.
        initContextWrapper();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return L.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        if (componentContext == null) {
            // Must run after super.onAttach, because only then does the base getContext return the
            // host rather than null.
            Context baseContext = super.getContext();
            componentContext = new InflaterContextWrapper(baseContext, this);
            disableGetContextFix = ContextUtils.keepsDetachedContext(super.getContext());
        }
    }
}
