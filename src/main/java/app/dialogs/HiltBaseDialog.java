/*
 * Gives a dialog fragment a wrapped context, a lazily created component and a guarded one-time
 * component lookup on attach. Either onAttach overload calls the superclass, wraps the context
 * through ensureComponentContext, and then, only if injected is false, takes the component from
 * generatedComponent. getContext and onGetLayoutInflater both return InflaterContextWrapper
 * instances bound to this fragment, so inflated views and context lookups go through the wrapper.
 * The Activity overload also rejects reattaching to a different activity.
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

/**
 * Base class for FileOverwriteDialogFragment. It wraps the context on attach and runs a one-time injection step
 * in either onAttach overload.
 */
public abstract class HiltBaseDialog extends AbstractAppFragment implements GeneratedComponentManager {
    /**
     * Starts false and is set before the lookup, so only the first onAttach call performs it.
     */
    public boolean injected;
    /**
     * Null until the first ensureComponentContext call, and then kept for the fragment's lifetime.
     */
    public InflaterContextWrapper componentContext;
    /**
     * Decided once from the first base context. When true, getContext still returns the wrapper
     * after super.getContext() becomes null.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile, so an unlocked read that finds it non-null sees a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Final monitor for the one-time creation inside generatedComponent.
     */
    public final Object componentLock;

    public HiltBaseDialog() {
        super();
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.ensureComponentContext();
        // The casts require a FileOverwriteDialogFragment_GeneratedInjector component and a
        // FileOverwriteDialogFragment instance. getClass() throws if generatedComponent() returned
        // null.
        if (!this.injected) {
            this.injected = true;
            FileOverwriteDialogFragment_GeneratedInjector component = (FileOverwriteDialogFragment_GeneratedInjector) this.generatedComponent();
            FileOverwriteDialogFragment me = (FileOverwriteDialogFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A null wrapper means this is the first attach and the check passes. Otherwise the
        // wrapper must unwrap to this activity, or IllegalStateException is thrown.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.unwrapContext(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            FileOverwriteDialogFragment_GeneratedInjector component = (FileOverwriteDialogFragment_GeneratedInjector) this.generatedComponent();
            FileOverwriteDialogFragment me = (FileOverwriteDialogFragment) this;
            component.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // The volatile read and the synchronized recheck make every caller share one
        // FragmentComponentManager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Delegates on every call, so the manager alone decides what component object is returned.
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null while detached unless disableGetContextFix was already set true.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        // Builds the wrapper if nothing has attached yet, instead of returning null.
        this.ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return androidx.room.L.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater keeps the original's settings while its context becomes a wrapper
        // around it, so inflated views resolve through this fragment.
        return layoutInflater.cloneInContext(new InflaterContextWrapper(layoutInflater, this));
    }

    public final void ensureComponentContext() {
        // Later attaches keep the first wrapped context and disableGetContextFix value, and do not
        // rebuild them.
        if (this.componentContext == null) {
            // Reads super.getContext(), because this.getContext() would call
            // ensureComponentContext again while componentContext is still null and recurse
            // endlessly.
            Context context = super.getContext();
            this.componentContext = new InflaterContextWrapper(context, this);
            this.disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }
}
