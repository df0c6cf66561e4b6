/*
 * Base dialog fragment that lazily builds a FragmentComponentManager and hands out an
 * InflaterContextWrapper around the host context in place of the plain one. Both onAttach
 * overloads build the wrapper first and then fetch the generated component once, guarded by the
 * injected flag. getContext and onGetLayoutInflater make callers and inflated views see the
 * wrapper. initComponentContext reads the disableGetContextFix setting from the host context when
 * it first builds the wrapper.
 */
package app.camera;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.dialogs.BaseModelDialogFragment;
import app.hilt.FragmentComponentManager;
import app.hilt.InflaterContextWrapper;
import app.mvp.BaseController;
import app.util.ContextUtils;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltFragment<T extends BaseController> extends BaseModelDialogFragment<T> implements GeneratedComponentManager, InjectedFragment {
    public InflaterContextWrapper componentContext;
    /**
     * The field is volatile so that the unlocked null check in generatedComponent sees a manager
     * that another thread published.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;
    public final Object componentLock = new Object();
    /**
     * initComponentContext sets this from the host context. When it is true, getContext returns
     * the wrapper even when there is no host context.
     */
    public boolean disableGetContextFix;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // injected becomes true on the first attach, so a second attach, or both overloads
        // running, fetches the component only once.
        if (!this.injected) {
            this.injected = true;
            GeneratedEntryPoint entryPoint = (GeneratedEntryPoint) generatedComponent();
            InjectedFragment injectedFragment = (InjectedFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper contextWrapper = this.componentContext;
        // A fragment kept across a reattach to a different activity would still carry the old
        // wrapper, and this check fails in that case. A first attach (wrapper still null) or a
        // reattach to the same activity passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.unwrapContext(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            GeneratedEntryPoint entryPoint = (GeneratedEntryPoint) generatedComponent();
            InjectedFragment injectedFragment = (InjectedFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking so the manager is created only once.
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
        // Null comes back only when there is no host context and disableGetContextFix was never set
        // true. Otherwise the wrapper is returned, created on demand.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return androidx.room.L.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the returned inflater get the InflaterContextWrapper as
        // their context, not the plain host context.
        return onGetLayoutInflater.cloneInContext(new InflaterContextWrapper(onGetLayoutInflater, this));
    }

    public final void initComponentContext() {
        // The wrapper is built once, so disableGetContextFix keeps the value from the first call.
        if (this.componentContext == null) {
            // super.getContext() is used instead of getContext() because the override calls this
            // method, and using it here would recurse.
            this.componentContext = new InflaterContextWrapper(super.getContext(), this);
            this.disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }
}
