/*
 * Gives a dialog fragment a wrapped context, a lazily built component and a one-time injection
 * step on attach. Either onAttach overload first wraps the context through ensureComponentContext
 * and then, if the step has not run, fetches the component from generatedComponent. getContext and
 * onGetLayoutInflater hand out InflaterContextWrapper instances tied to this fragment, so lookups
 * and inflated views see the wrapped context. The Activity overload also refuses a later attach to
 * a different activity.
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
 * Base class for AddSyncFolderDialog. Injection is written inline in both onAttach overloads and guarded
 * by one flag.
 */
public abstract class BaseHiltDialog extends AbstractAppFragment implements GeneratedComponentManager {
    /**
     * Set before the component is fetched, so whichever overload runs first does the step and any
     * later call skips it.
     */
    public boolean injected = false;
    public InflaterContextWrapper componentContext;
    /**
     * Read from the base context when the wrapper is first built. When true, getContext keeps
     * returning the wrapper even after super.getContext() turns null.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile, so a thread that sees it non-null outside the lock also sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Final monitor that serializes the one-time creation of componentManager.
     */
    public final Object componentLock;

    public BaseHiltDialog() {
        super();
        this.componentLock = new Object();
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.ensureComponentContext();
        // The casts fail unless generatedComponent() returns an
        // AddSyncFolderDialog_GeneratedInjector and this is an AddSyncFolderDialog. getClass()
        // throws on a null component.
        if (!this.injected) {
            this.injected = true;
            AddSyncFolderDialog_GeneratedInjector component = (AddSyncFolderDialog_GeneratedInjector) this.generatedComponent();
            AddSyncFolderDialog me = (AddSyncFolderDialog) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach, when no wrapper exists yet, or when the wrapper unwraps to
        // this same activity. A different activity fails the check with IllegalStateException.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.unwrapContext(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            AddSyncFolderDialog_GeneratedInjector component = (AddSyncFolderDialog_GeneratedInjector) this.generatedComponent();
            AddSyncFolderDialog me = (AddSyncFolderDialog) this;
            component.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Lazy, thread-safe creation: the volatile field and the lock allow only one
        // FragmentComponentManager.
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
    public final Context getContext() {
        // Returns null when detached, unless disableGetContextFix is already true.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        // Builds the wrapper on demand if getContext is called before any attach has done it.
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
        // cloneInContext keeps the inflater's factories and settings but swaps in a wrapper built
        // around it, so views inflated here see this fragment.
        return layoutInflater.cloneInContext(new InflaterContextWrapper(layoutInflater, this));
    }

    public final void ensureComponentContext() {
        // Built once. The wrapped context and disableGetContextFix come from the first base context
        // only.
        if (this.componentContext == null) {
            // Uses the superclass context, because this.getContext() would call back into this
            // method while componentContext is still null and recurse without end.
            Context context = super.getContext();
            this.componentContext = new InflaterContextWrapper(context, this);
            this.disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }
}
