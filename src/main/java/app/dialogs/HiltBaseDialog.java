package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.enrollment.AbstractAppFragment;

/**
 * Base class for FileOverwriteDialogFragment. It wraps the context on attach and runs a one-time injection step
 * in either onAttach overload.
 */
public abstract class HiltBaseDialog extends AbstractAppFragment implements E6.b_2 {
    public boolean injected;
    public C6.h_2 componentContext;
    public boolean isDeviceProtected;
    public volatile C6.f_2 componentManager;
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
        // The casts require a FileViewModelInjector component and a FileOverwriteDialogFragment instance.
        // getClass() throws if Z() returned null.
        if (!this.injected) {
            this.injected = true;
            FileViewModelInjector component = (FileViewModelInjector) this.Z();
            FileOverwriteDialogFragment me = (FileOverwriteDialogFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // On the first attach the component context is still null, so this passes. Afterwards the
        // attach must come from the same activity.
        androidx.room.L.h(this.componentContext == null || C6.f_2.b(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            FileViewModelInjector component = (FileViewModelInjector) this.Z();
            FileOverwriteDialogFragment me = (FileOverwriteDialogFragment) this;
            component.getClass();
        }
    }

    @Override
    public final Object Z() {
        // The volatile read and the synchronized recheck make every caller share one C6.f_2.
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
        // Returns null while detached unless isDeviceProtected was already set true.
        if (super.getContext() == null && !this.isDeviceProtected) {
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
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(new C6.h_2(layoutInflater, this));
    }

    public final void ensureComponentContext() {
        // Later attaches keep the first wrapped context and isDeviceProtected value, and do not
        // rebuild them.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new C6.h_2(context, this);
            this.isDeviceProtected = u3.a_2.l(super.getContext());
        }
    }
}
