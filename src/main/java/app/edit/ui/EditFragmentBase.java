/*
 * Gives the fragment a component-backed context: the component manager is created once on demand,
 * and a wrapper context built on attach serves getContext and layout inflation. Both onAttach
 * overloads look up the component at most once per instance, guarded by the injected flag. The
 * Activity overload also rejects a reattach to a different activity. ensureComponentContext must
 * run before getContext or inflation can hand out the wrapper.
 */
package app.edit.ui;

import app.enroll.FragmentEntryPoint;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.room.L;
import dagger.hilt.internal.Preconditions;

import app.hilt.FragmentComponentManager;
import app.hilt.InflaterContextWrapper;
import app.sidemenu.BaseFragment2;

import dagger.hilt.internal.GeneratedComponentManager;

import contexts.ContextUtils;

public abstract class EditFragmentBase extends BaseFragment2 implements GeneratedComponentManager {

    /**
     * volatile, so a thread that skips the lock in generatedComponent still sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public boolean needsContextFix;

    public InflaterContextWrapper componentContext;

    public EditFragmentBase() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer test avoids the lock once the manager exists, and the
        // inner test stops two threads from each creating one.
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
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();

        // The flag keeps the lookup to a single run even when both onAttach overloads fire for the
        // same attach.
        if (!injected) {
            injected = true;
            // Resolves the injector; no members are injected.
            FragmentEntryPoint injector = (FragmentEntryPoint) generatedComponent();
            EditFragment fragment = (EditFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before ensureComponentContext, so the check sees only a wrapper left from an
        // earlier attach; on a first attach it is null and the check passes.
        InflaterContextWrapper componentContext = this.componentContext;

        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.unwrapContext(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureComponentContext();

        if (!injected) {
            injected = true;
            FragmentEntryPoint injector = (FragmentEntryPoint) generatedComponent();
            EditFragment fragment = (EditFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final Context getContext() {
        // With no host context and no fix flag, this returns null like a plain fragment; otherwise
        // it returns the wrapper, creating it first if needed.
        if (super.getContext() == null && !this.needsContextFix) {
            return null;
        }
        else {
            ensureComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework's default factory is handed to L.getFragmentFactory, and whatever that
        // returns becomes the factory for this fragment's view models.
        return L.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the returned inflater get the wrapper as their context instead of
        // the host's.
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    public final void ensureComponentContext() {
        // Built only once per instance; needsContextFix is taken from the host context at that
        // same moment and is not updated afterwards.
        if (this.componentContext == null) {
            this.componentContext = new InflaterContextWrapper(super.getContext(), this);
            this.needsContextFix = ContextUtils.isContextFixNeeded(super.getContext());
        }
    }
}
