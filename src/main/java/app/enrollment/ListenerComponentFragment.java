/*
 * Gives its subclass a Hilt-style fragment component and a wrapped context. On attach it creates
 * one InflaterContextWrapper around the host context, then runs a one-time attach step guarded by
 * the injected flag. generatedComponent lazily creates the FragmentComponentManager under a lock.
 * getContext returns that wrapper, and onGetLayoutInflater clones the inflater into a wrapper tied
 * to this fragment, so lookups made through either reach its component. The attach step casts this
 * to IdpFailureDialogFragment, so any other subclass fails on attach with a ClassCastException.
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

public abstract class ListenerComponentFragment extends AbstractAppFragment implements GeneratedComponentManager {

    /**
     * Built once in initContextWrapper; the Activity-based onAttach uses it to detect a re-attach
     * to a different host.
     */
    public InflaterContextWrapper componentContext;
    /**
     * Taken from the base context when the wrapper is built; when true, getContext still returns
     * the wrapper after the base context becomes null.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile so a manager published inside the lock is fully visible to the unlocked check in
     * generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Keeps the attach step to the first attach, since both onAttach overloads can run for one
     * attach.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            // Nothing is injected here; the casts only check the component and fragment types.
            FragmentEntryPoint injector = (FragmentEntryPoint) generatedComponent();
            IdpFailureDialogFragment fragment = (IdpFailureDialogFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper savedWrapper = componentContext;
        // A first attach passes because no wrapper exists yet; a later attach passes only if the
        // wrapper unwraps to the same activity, otherwise IllegalStateException is thrown.
        Preconditions.checkState(
            savedWrapper == null || FragmentComponentManager.unwrapContext(savedWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            FragmentEntryPoint injector = (FragmentEntryPoint) generatedComponent();
            IdpFailureDialogFragment fragment = (IdpFailureDialogFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // The outer check avoids locking after the manager exists; the inner one keeps two racing
        // threads from each creating a manager.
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
        // A null base context means the fragment is detached; null is returned then, unless the
        // base context was flagged as keeping a detached context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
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
        // The cloned inflater carries a wrapper bound to this fragment, so layouts inflated
        // through it resolve that wrapper as their context.
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        if (componentContext == null) {
            // Depends on super.onAttach having run; before that the base getContext is null.
            Context baseContext = super.getContext();
            componentContext = new InflaterContextWrapper(baseContext, this);
            disableGetContextFix = ContextUtils.keepsDetachedContext(super.getContext());
        }
    }
}
