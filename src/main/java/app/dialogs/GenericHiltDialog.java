package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.hilt.FragmentComponentManager;
import app.hilt.InflaterContextWrapper;
import app.mvp.BaseController;
import app.util.ContextUtils;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Generic base class for ServerAddressDialogFragment. T is the controller type, and a one-time injection
 * step runs on attach.
 */
public abstract class GenericHiltDialog<T extends BaseController> extends BaseModelDialogFragment<T> implements GeneratedComponentManager {
    public InflaterContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public GenericHiltDialog() {
        super();
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();
        // The casts require a ServerAddressDialogFragment_GeneratedInjector component and a
        // ServerAddressDialogFragment instance. getClass() throws on a null component.
        if (!this.injected) {
            this.injected = true;
            ServerAddressDialogFragment_GeneratedInjector component = (ServerAddressDialogFragment_GeneratedInjector)this.generatedComponent();
            ServerAddressDialogFragment me = (ServerAddressDialogFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // This passes on the first attach or on a reattach to the same activity. A different
        // activity fails with the message.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.unwrapContext(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        if(!this.injected) {
            this.injected = true;
            ServerAddressDialogFragment_GeneratedInjector component = (ServerAddressDialogFragment_GeneratedInjector)this.generatedComponent();
            ServerAddressDialogFragment me = (ServerAddressDialogFragment) this;
            component.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field and the lock let only one FragmentComponentManager be created, even
        // under concurrent calls.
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
        // Returns null once detached, unless disableGetContextFix was set true on an earlier
        // attach.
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
        return genericInflater.cloneInContext(new InflaterContextWrapper(genericInflater, this));
    }

    public final void ensureComponentContext() {
        // Runs once. The first base context and its disableGetContextFix value are kept for the
        // fragment's lifetime.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new InflaterContextWrapper(context, this);
            this.disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }
}
