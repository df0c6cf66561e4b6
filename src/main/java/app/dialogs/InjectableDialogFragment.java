/*
 * Gives a dialog fragment Hilt component support. It wraps the host context and layout inflater in
 * an InflaterContextWrapper tied to this fragment, and it builds a FragmentComponentManager on
 * first request. Either onAttach overload creates the wrapper, and whichever runs first resolves
 * the generated component for NodeConflictDialog once, guarded by injected. getContext hands out
 * the wrapper instead of the raw context, and the view-model factory is routed through a helper
 * that receives this fragment and the default factory.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.enrollment.AbstractAppFragment;
import app.hilt.FragmentComponentManager;
import app.hilt.InflaterContextWrapper;
import app.util.ContextUtils;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableDialogFragment extends AbstractAppFragment implements GeneratedComponentManager {

    public InflaterContextWrapper componentContext;
    /**
     * Set from the base context when the wrapper is made; when true, getContext still returns the
     * wrapper after the base context has become null.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards the one-time component lookup across both onAttach overloads.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // With no base context and the fix not disabled, the fragment reports no context, as a
        // detached fragment does.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureInjected();
        return componentContext;
    }

    public final void ensureInjected() {
        // Created only once; later calls keep the first wrapper and flag even if the base context
        // has changed since.
        if (componentContext == null) {
            componentContext = new InflaterContextWrapper(super.getContext(), this);
            disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call clones the inflater around a new wrapper, so views inflated for this fragment
        // see the wrapped context.
        return baseInflater.cloneInContext(new InflaterContextWrapper(baseInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper inflaterContextWrapper = this.componentContext;
        // Throws IllegalStateException when a wrapper already exists for a different activity, as
        // happens when the same instance is attached to a new host.
        Preconditions.checkState(inflaterContextWrapper == null || FragmentComponentManager.unwrapContext(inflaterContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjected();
        if (!injected) {
            injected = true;
            // Resolves the component; this fragment has no members to inject
            NodeConflictDialog_GeneratedInjector component = (NodeConflictDialog_GeneratedInjector) generatedComponent();
            // The cast throws ClassCastException unless this instance is a NodeConflictDialog, so
            // only that subclass can attach.
            NodeConflictDialog fragment = (NodeConflictDialog) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureInjected();
        if (!injected) {
            injected = true;
            // Resolves the component; this fragment has no members to inject
            NodeConflictDialog_GeneratedInjector component = (NodeConflictDialog_GeneratedInjector) generatedComponent();
            NodeConflictDialog fragment = (NodeConflictDialog) this;
            component.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating a manager.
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
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return androidx.room.L.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
