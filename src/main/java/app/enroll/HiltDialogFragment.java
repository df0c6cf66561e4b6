package app.enroll;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import compat.ContextUtils;
import app.hilt.FragmentComponentManager;
import app.hilt.InflaterContextWrapper;

/**
 * Sets up the component for a dialog fragment. inject casts this to CertificateFragment, so only
 * that class may extend it.
 */
public abstract class HiltDialogFragment extends EnrollFragmentBase implements E6.b_2 {
    public volatile C6.f_2 componentManagerGenerator;
    public InflaterContextWrapper componentManager;
    public boolean injected;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach must come from the same activity as the first one. Otherwise the check
        // below fails.
        boolean sameContext = true;
        InflaterContextWrapper inflaterContextWrapper = this.componentManager;
        if (inflaterContextWrapper != null && C6.f_2.b(inflaterContextWrapper) != activity) {
            sameContext = false;
        }
        androidx.room.L.h(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }

    /**
     * Created once. Later calls keep the first wrapper and the first injected flag.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new InflaterContextWrapper(super.getContext(), this);
            this.injected = ContextUtils.isEnabled(super.getContext());
        }
    }

    protected void inject() {
        // The flag makes a second onAttach skip this step.
        if (!this.injectionDone) {
            this.injectionDone = true;
            // Nothing is injected here; the casts only check the component and fragment types.
            DialogFragmentComponent component = (DialogFragmentComponent) Z();
            CertificateFragment fragment = (CertificateFragment) this;
        }
    }

    @Override
    public final Object Z() {
        // The volatile field plus the lock make concurrent callers build only one
        // FragmentComponentManager.
        if (this.componentManagerGenerator == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerGenerator == null) {
                    this.componentManagerGenerator = new C6.f_2(this);
                }
            }
        }
        return this.componentManagerGenerator.Z();
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and the flag from ensureComponentManager
        // is false.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return androidx.room.L.r(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated here get the component-bearing wrapper as their context.
        return onGetLayoutInflater.cloneInContext(new InflaterContextWrapper(onGetLayoutInflater, this));
    }
}
