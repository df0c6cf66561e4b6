/*
 * Hilt base for a fragment that must be a NodeMenuFragment. On attach it builds a context wrapper,
 * then creates one FragmentComponentManager on demand and fetches the generated component.
 * getContext and the layout inflater both hand out InflaterContextWrapper instances tied to this
 * fragment. initContext must run before the wrapper is read, and both attach callbacks call it
 * first. The injected flag limits the component lookup to once per instance.
 */
package app.sidemenu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.enrollment.ManagedBaseFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import app.context.ContextUtils;
import app.hilt.FragmentComponentManager;
import app.hilt.InflaterContextWrapper;
import dagger.hilt.internal.Preconditions;

public abstract class HiltDetailFragment extends ManagedBaseFragment implements GeneratedComponentManager {
    public InflaterContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the lookup runs, so the second attach callback on the same instance skips it.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContext();
        if (!this.injected) {
            this.injected = true;
            NodeMenuFragment_GeneratedInjector inject = (NodeMenuFragment_GeneratedInjector) this.generatedComponent();
            // This cast throws ClassCastException unless the concrete subclass is
            // NodeMenuFragment.
            NodeMenuFragment fragment0 = (NodeMenuFragment) this;
            inject.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper wrapper = this.contextWrapper;
        // On a re-attach, the existing wrapper must unwrap to this same activity; otherwise
        // checkState throws IllegalStateException.
        boolean isState = wrapper == null || FragmentComponentManager.unwrapContext(wrapper) == activity;
        Preconditions.checkState(isState, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        if (!this.injected) {
            this.injected = true;
            NodeMenuFragment_GeneratedInjector inject = (NodeMenuFragment_GeneratedInjector) this.generatedComponent();
            NodeMenuFragment fragment0 = (NodeMenuFragment) this;
            inject.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check inside the lock stops two threads from each creating one.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // While detached this returns null unless disableGetContextFix is set. Otherwise the
        // wrapper is created on demand.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return androidx.room.L.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundleState) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundleState);
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    public final void initContext() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new InflaterContextWrapper(context, this);
            // disableGetContextFix is set only here, together with the wrapper. So a detached
            // getContext call that gets past the null check always finds the wrapper already
            // built.
            this.disableGetContextFix = ContextUtils.keepsDetachedContext(super.getContext());
        }
    }
}
