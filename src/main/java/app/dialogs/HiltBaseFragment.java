/*
 * Supplies the Hilt plumbing for InfoDialogFragment, which onAttach requires to be the concrete
 * class through its cast. One FragmentComponentManager is created on first use under
 * componentLock. The fragment's Context and inflaters are wrapped in InflaterContextWrapper, and
 * the default ViewModel factory is passed through L.getFragmentFactory. Attaching builds the
 * context wrapper, checks that a repeat attach is to the same activity, and resolves the generated
 * injector only on the first attach.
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
import app.enrollment.AbstractAppFragment;
import app.hilt.FragmentComponentManager;
import app.hilt.InflaterContextWrapper;
import app.util.ContextUtils;

public abstract class HiltBaseFragment extends AbstractAppFragment implements GeneratedComponentManager {
    public final Object componentLock = new Object();

    /**
     * Set by whichever onAttach overload runs first; the other overload then skips the injector
     * lookup.
     */
    public boolean injected = false;
    /**
     * Built once by ensureContextInitialized and returned by getContext from then on.
     */
    public InflaterContextWrapper hiltContext;
    public boolean disableGetContextFix;
    /**
     * Volatile, so a thread that reads it outside componentLock sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager = null;

    @Override
    public final Object generatedComponent() {
        // The first null check avoids taking the lock once the manager exists; the second check,
        // inside the lock, stops two first callers from each creating one.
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
        // Before attach, super.getContext() is null and this returns null rather than wrapping
        // null. After detach, the old wrapper is still returned only if disableGetContextFix was
        // set from the attach context.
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
        // Each call clones the inflater around a fresh wrapper, so the inflater returned by the
        // superclass is left as it was.
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    public final void ensureContextInitialized() {
        if (this.hiltContext == null) {
            this.hiltContext = new InflaterContextWrapper(super.getContext(), this);
            // Both the wrapper and the flag come from the context present at this first call; a
            // later attach does not refresh them.
            this.disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        // The check fails only when a wrapper already exists and unwraps to an activity other than
        // the one now attaching.
        if (!(this.hiltContext == null || FragmentComponentManager.unwrapContext(this.hiltContext) == activity)) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextInitialized();
        if (!this.injected) {
            this.injected = true;
            // Resolves the generated injector once; it has nothing to inject here.
            InfoDialogFragment_GeneratedInjector injector = (InfoDialogFragment_GeneratedInjector) generatedComponent();
            InfoDialogFragment fragment = (InfoDialogFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Unlike the Activity overload, this overload makes no same-context check before reusing
        // the wrapper.
        ensureContextInitialized();
        if (!this.injected) {
            this.injected = true;
            InfoDialogFragment_GeneratedInjector injector = (InfoDialogFragment_GeneratedInjector) generatedComponent();
            InfoDialogFragment fragment = (InfoDialogFragment) this;
            injector.getClass();
        }
    }
}
