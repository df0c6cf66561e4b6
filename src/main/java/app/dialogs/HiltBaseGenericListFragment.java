/*
 * Wires ServerCertificateDialog into Hilt over BaseModelDialogFragment, and onAttach's cast
 * requires ServerCertificateDialog to be the subclass. It creates a FragmentComponentManager once,
 * on first use. It wraps Context and inflaters in InflaterContextWrapper and routes the ViewModel
 * factory through L.getFragmentFactory. Attaching sets up the wrapper, refuses a second attach to
 * a different activity, and resolves the injector on the first attach only.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.room.L;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;
import app.hilt.FragmentComponentManager;
import app.hilt.InflaterContextWrapper;
import app.mvp.BaseController;
import app.util.ContextUtils;

public abstract class HiltBaseGenericListFragment<T extends BaseController> extends BaseModelDialogFragment<T> implements GeneratedComponentManager {
    public final Object componentLock = new Object();

    /**
     * Prevents a second injector lookup when both onAttach overloads run.
     */
    public boolean injected = false;
    public InflaterContextWrapper hiltContext;
    public boolean disableGetContextFix;
    /**
     * Volatile because generatedComponent reads it before taking componentLock.
     */
    public volatile FragmentComponentManager componentManager = null;

    @Override
    public final Object generatedComponent() {
        // A double null check, the outer one without the lock and the inner one with it, so
        // concurrent first calls still create only one manager.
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
        // A null base context returns null unless disableGetContextFix was recorded as true; with
        // it set, the wrapper is returned even after the fragment loses its context.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureContextInitialized();
        return this.hiltContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return L.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    /**
     * The wrapper and flag are both taken from the context seen on the first call, and later calls
     * leave them as they are.
     */
    public final void ensureContextInitialized() {
        if (this.hiltContext == null) {
            this.hiltContext = new InflaterContextWrapper(super.getContext(), this);
            this.disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        // Fails only if a wrapper already exists and unwraps to an activity other than the one
        // being attached.
        if (!(this.hiltContext == null || FragmentComponentManager.unwrapContext(this.hiltContext) == activity)) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextInitialized();
        if (!this.injected) {
            this.injected = true;
            // Resolves the generated injector once; it has nothing to inject here.
            ServerCertificateDialog_GeneratedInjector injector = (ServerCertificateDialog_GeneratedInjector) generatedComponent();
            ServerCertificateDialog fragment = (ServerCertificateDialog) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // This overload reuses an existing wrapper without checking which context it came from.
        ensureContextInitialized();
        if (!this.injected) {
            this.injected = true;
            ServerCertificateDialog_GeneratedInjector injector = (ServerCertificateDialog_GeneratedInjector) generatedComponent();
            ServerCertificateDialog fragment = (ServerCertificateDialog) this;
            injector.getClass();
        }
    }
}
