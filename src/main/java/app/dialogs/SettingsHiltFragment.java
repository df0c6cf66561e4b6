/*
 * Base of AddServerDialog that wires a wrapped context, a lazily created component and a one-time
 * settings injection into attach. Each onAttach overload calls the superclass, wraps the context,
 * and then calls injectMembers, which writes AddServerDialog.settings from the app component's
 * settings provider. AddServerDialog.createView reads that field, so it relies on this attach step
 * having run first. Every override here is final, so subclasses cannot change this order.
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

public abstract class SettingsHiltFragment extends AbstractAppFragment implements GeneratedComponentManager {
    /**
     * Volatile, so a reader that finds it non-null without the lock sees a completed manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Final monitor used only for creating componentManager.
     */
    public final Object componentLock;
    public InflaterContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Set before injection, so the settings provider is read once per instance.
     */
    public boolean injected;

    public SettingsHiltFragment() {
        super();
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();
        this.injectMembers();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The first attach passes because no wrapper exists yet. Reattaching to another activity
        // throws IllegalStateException.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.unwrapContext(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        this.injectMembers();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation. The volatile field and the lock make concurrent callers share a
        // single FragmentComponentManager instance.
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
        // Returns null while detached, unless disableGetContextFix is already true. In that case
        // the wrapped context is still returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        this.ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return androidx.room.L.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bb) {
        LayoutInflater genericInflater = super.onGetLayoutInflater(bb);
        // The clone wraps the superclass inflater in InflaterContextWrapper, so views inflated for
        // AddServerDialog see this fragment.
        return genericInflater.cloneInContext(new InflaterContextWrapper(genericInflater, this));
    }

    public final void ensureComponentContext() {
        // This runs only once. Later attaches reuse the first wrapped context and the
        // disableGetContextFix value read from it.
        if (this.componentContext == null) {
            // Uses super.getContext(), because this.getContext() would re-enter this method while
            // componentContext is null and recurse endlessly.
            Context context = super.getContext();
            this.componentContext = new InflaterContextWrapper(context, this);
            this.disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectMembers() {
        if (!this.injected) {
            // Throws ClassCastException unless this object is an AddServerDialog and its component
            // is an AddServerDialog_GeneratedInjector. On success, AddServerDialog.createView
            // finds settings non-null.
            this.injected = true;
            ((AddServerDialog)this).settings = (JavaSettings) ((FragmentComponent)((AddServerDialog_GeneratedInjector)this.generatedComponent())).app.settingsProvider.get();
        }
    }
}
