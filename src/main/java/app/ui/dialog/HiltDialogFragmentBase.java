/*
 * Hilt-style base for dialog fragments: it lazily creates a FragmentComponentManager, wraps the
 * host context in an InflaterContextWrapper on attach, and performs the one-time injection step.
 * Both onAttach overloads wrap before injecting, and getContext and onGetLayoutInflater hand out
 * the wrapped context so anything resolved through it sees this fragment.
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

public abstract class HiltDialogFragmentBase extends AbstractAppFragment implements GeneratedComponentManager {

    /**
     * Volatile so the unlocked first check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public InflaterContextWrapper componentContext;
    public boolean disableGetContextFix;
    public boolean injected;

    public HiltDialogFragmentBase() {
        componentManager = null;
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            // Set before the cast so the injector step runs only on the first attach; the cast
            // throws ClassCastException if the component is of another type.
            injected = true;
            ((ConfirmDeleteDialogFragment_GeneratedInjector) generatedComponent())
                    .getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper componentContext = this.componentContext;
        // Reattaching to a different activity than the one already wrapped throws
        // IllegalStateException.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.unwrapContext(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((ConfirmDeleteDialogFragment_GeneratedInjector) generatedComponent())
                    .getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (this.componentLock) {
                // The second check inside the lock stops two threads from each creating a manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // A detached fragment reports null unless the flag captured in initializeComponentContext
        // says to keep serving the wrapped context.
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
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    public final void initializeComponentContext() {
        // Only the first call builds the wrapper, so the flag reflects the context seen on that
        // first attach.
        if (this.componentContext == null) {
            this.componentContext = new InflaterContextWrapper(super.getContext(), this);
            this.disableGetContextFix = ContextUtils.keepsDetachedContext(super.getContext());
        }
    }

}
