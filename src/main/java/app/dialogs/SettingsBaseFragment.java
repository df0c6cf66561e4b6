/*
 * Wires a wrapped context, a lazily created component and a one-time settings injection into the
 * attach path of a dialog fragment. Each onAttach overload calls the superclass, wraps the
 * context, and then calls injectMembers, which assumes this object is a CreateFileFragment and
 * copies javaSettings from the app component's settings provider. onAttach, getContext,
 * onGetLayoutInflater and injectMembers are not final, so subclasses can layer their own wrapper
 * and injection on top.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.elrano.mobilecho.abl.core.JavaSettings;

import app.di.FragmentComponent;
import app.enrollment.AbstractAppFragment;
import app.hilt.FragmentComponentManager;
import app.hilt.InflaterContextWrapper;
import app.util.ContextUtils;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class SettingsBaseFragment extends AbstractAppFragment implements GeneratedComponentManager {
    /**
     * Volatile, so an unlocked null check that finds a manager also sees it fully constructed.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Final monitor that serializes the one-time creation inside generatedComponent.
     */
    public final Object componentLock;
    /**
     * Null until the first ensureComponentContext call, and then reused for the fragment's
     * lifetime.
     */
    public InflaterContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Set before the provider lookup, so only the first attach injects.
     */
    public boolean injected;

    public SettingsBaseFragment() {
        super();
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.ensureComponentContext();
        this.injectMembers();
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // The first attach passes because the wrapper is still null. A reattach succeeds only if
        // the wrapper unwraps to the same activity, and otherwise throws IllegalStateException.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.unwrapContext(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        this.injectMembers();
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field and the lock guarantee that only one FragmentComponentManager is ever
        // created, even when several threads call at once.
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
    public Context getContext() {
        // Returns null when detached, unless disableGetContextFix was set true on an earlier
        // attach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        else {
            // Creates the wrapper if getContext is called before any attach.
            this.ensureComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return androidx.room.L.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a wrapper around the superclass inflater, so inflated views resolve
        // their context through this fragment.
        return layoutInflater.cloneInContext(new InflaterContextWrapper(layoutInflater, this));
    }

    public final void ensureComponentContext() {
        // The context and disableGetContextFix are fixed at the first call and never refreshed.
        if (this.componentContext == null) {
            // Uses super.getContext(), since this.getContext() would call ensureComponentContext
            // again while componentContext is null and recurse endlessly.
            this.componentContext = new InflaterContextWrapper(super.getContext(), this);
            this.disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    public void injectMembers() {
        if (!this.injected) {
            // The casts below throw ClassCastException unless this object is a CreateFileFragment
            // and its component is a CreateFileFragment_GeneratedInjector.
            this.injected = true;
            ((CreateFileFragment)this).javaSettings = (JavaSettings) ((FragmentComponent)((CreateFileFragment_GeneratedInjector)this.generatedComponent())).app.settingsProvider.get();
        }
    }
}
