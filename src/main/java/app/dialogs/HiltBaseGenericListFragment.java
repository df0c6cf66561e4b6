package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.room.L;

import app.components.ComponentOwner;
import app.hilt.FragmentComponentHolder;
import app.hilt.InflaterContextWrapper;
import app.mvp.BaseController;
import app.util.ContextUtils;

public abstract class HiltBaseGenericListFragment<T extends BaseController> extends BaseModelDialogFragment<T> implements ComponentOwner {
    public final Object componentLock = new Object();

    public boolean injected = false;
    public InflaterContextWrapper hiltContext;
    public boolean isContextInitialized;
    public volatile FragmentComponentHolder generatedComponent = null;

    @Override
    public final Object componentManager() {
        if (this.generatedComponent == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new FragmentComponentHolder(this);
                }
            }
        }
        return this.generatedComponent.componentManager();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.isContextInitialized) {
            return null;
        }
        ensureContextInitialized();
        return this.hiltContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return L.r(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    public final void ensureContextInitialized() {
        if (this.hiltContext == null) {
            this.hiltContext = new InflaterContextWrapper(super.getContext(), this);
            this.isContextInitialized = ContextUtils.isDeviceProtected(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        if (!(this.hiltContext == null || FragmentComponentHolder.unwrapContext(this.hiltContext) == activity)) {
            sameActivity = false;
        }
        L.h(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextInitialized();
        if (!this.injected) {
            this.injected = true;
            // Resolves the generated injector once; it has nothing to inject here.
            Hilt_ServerCertificateDialog injector = (Hilt_ServerCertificateDialog) componentManager();
            ServerCertificateDialog fragment = (ServerCertificateDialog) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextInitialized();
        if (!this.injected) {
            this.injected = true;
            Hilt_ServerCertificateDialog injector = (Hilt_ServerCertificateDialog) componentManager();
            ServerCertificateDialog fragment = (ServerCertificateDialog) this;
            injector.getClass();
        }
    }
}
