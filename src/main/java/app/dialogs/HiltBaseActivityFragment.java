/*
 * Connects a ConfirmDialog fragment to Hilt, and ConfirmDialog must be the concrete subclass
 * because onAttach casts this to it. It lazily builds one FragmentComponentManager. It wraps the
 * fragment's context and layout inflaters in InflaterContextWrapper, and it passes the default
 * ViewModel factory through L.getFragmentFactory. On attach it creates the context wrapper,
 * rejects a re-attach to a different activity, and fetches the generated injector only the first
 * time.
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

public abstract class HiltBaseActivityFragment extends AbstractAppFragment implements GeneratedComponentManager {
    /**
     * Guards only the creation of componentManager.
     */
    public final Object componentLock = new Object();

    /**
     * Shared by both onAttach overloads, so the injector is looked up at most once for each
     * instance.
     */
    public boolean injected = false;
    /**
     * Null until ensureContextInitialized first runs; after that getContext and the activity check
     * in onAttach both use this same wrapper.
     */
    public InflaterContextWrapper hiltContext;
    /**
     * Read from the base context when the wrapper is built. When true, getContext keeps returning
     * the wrapper after the fragment's own context is gone.
     */
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager = null;

    @Override
    public final Object generatedComponent() {
        // The volatile field plus a second null check inside componentLock means only one
        // FragmentComponentManager is ever stored, even with concurrent first calls.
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
        // This returns null before the first attach instead of wrapping a null context. After
        // detach, the existing wrapper is still returned only when disableGetContextFix was set.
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
        // The inflater is cloned, not modified, and views inflated through the clone get an
        // InflaterContextWrapper built around the original inflater.
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    /**
     * Does work only on the first call that finds hiltContext null. Later calls change nothing,
     * even if the base context has changed since.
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
        // Passes when no wrapper exists yet, or when the wrapper unwraps to this same activity.
        // Any other activity makes checkState fail with the retained-fragment message.
        if (!(this.hiltContext == null || FragmentComponentManager.unwrapContext(this.hiltContext) == activity)) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextInitialized();
        if (!this.injected) {
            this.injected = true;
            // Resolves the generated injector once; it has nothing to inject here.
            ConfirmDialog_GeneratedInjector injector = (ConfirmDialog_GeneratedInjector) generatedComponent();
            ConfirmDialog fragment = (ConfirmDialog) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // This overload does not compare the new context against an existing wrapper as the
        // Activity overload does.
        ensureContextInitialized();
        if (!this.injected) {
            this.injected = true;
            ConfirmDialog_GeneratedInjector injector = (ConfirmDialog_GeneratedInjector) generatedComponent();
            ConfirmDialog fragment = (ConfirmDialog) this;
            injector.getClass();
        }
    }
}
