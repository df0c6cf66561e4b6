package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.mvp.BaseController;

/**
 * Generic base class for ServerAddressDialogFragment. T is the controller type, and a one-time injection
 * step runs on attach.
 */
public abstract class GenericHiltDialog<T extends BaseController> extends BaseModelDialogFragment<T> implements E6.b_2 {
    public C6.h_2 componentContext;
    public boolean isDeviceProtected;
    public volatile C6.f_2 componentManager;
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
        // The casts require a MenuCommandSwitchMapInjector component and a ServerAddressDialogFragment
        // instance. getClass() throws on a null component.
        if (!this.injected) {
            this.injected = true;
            MenuCommandSwitchMapInjector component = (MenuCommandSwitchMapInjector)this.Z();
            ServerAddressDialogFragment me = (ServerAddressDialogFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // This passes on the first attach or on a reattach to the same activity. A different
        // activity fails with the message.
        androidx.room.L.h(this.componentContext == null || C6.f_2.b(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        if(!this.injected) {
            this.injected = true;
            MenuCommandSwitchMapInjector component = (MenuCommandSwitchMapInjector)this.Z();
            ServerAddressDialogFragment me = (ServerAddressDialogFragment) this;
            component.getClass();
        }
    }

    @Override
    public final Object Z() {
        // The volatile field and the lock let only one C6.f_2 be created, even under concurrent
        // calls.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new C6.f_2(this);
                }
            }
        }

        return this.componentManager.Z();
    }

    @Override
    public final Context getContext() {
        // Returns null once detached, unless isDeviceProtected was set true on an earlier attach.
        if (super.getContext() == null && !isDeviceProtected) {
            return null;
        }
        this.ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return androidx.room.L.r(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bb) {
        LayoutInflater genericInflater = super.onGetLayoutInflater(bb);
        return genericInflater.cloneInContext(new C6.h_2(genericInflater, this));
    }

    public final void ensureComponentContext() {
        // Runs once. The first base context and its isDeviceProtected value are kept for the
        // fragment's lifetime.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new C6.h_2(context, this);
            this.isDeviceProtected = u3.a_2.l(super.getContext());
        }
    }
}
