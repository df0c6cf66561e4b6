/*
 * Dialog fragment base that owns a lazily built Hilt component and routes both onAttach overloads
 * through the same setup: first build the context wrapper, then, once per instance, fetch the
 * component. That step casts the component to FolderEditFragment_GeneratedInjector and this to
 * FolderEditFragment, so only that subclass fits. getContext and onGetLayoutInflater both hand out
 * InflaterContextWrapper instances, so callers and inflated views see the wrapped context rather
 * than the host's.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.room.L;
import dagger.hilt.internal.Preconditions;

import app.dialogs.BaseModelDialogFragment;
import app.hilt.FragmentComponentManager;
import app.hilt.InflaterContextWrapper;
import app.mvp.BaseController;
import app.util.ContextUtils;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltFragment<T extends BaseController> extends BaseModelDialogFragment<T> implements GeneratedComponentManager {
    /**
     * volatile so the unsynchronized first null check in generatedComponent sees a fully built
     * manager published by another thread.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Guards the injection step so it runs once even when both onAttach overloads fire for one
     * attach.
     */
    public boolean injected = false;
    public boolean disableGetContextFix;
    public InflaterContextWrapper contextWrapper;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            FolderEditFragment_GeneratedInjector action = (FolderEditFragment_GeneratedInjector) generatedComponent();
            FolderEditFragment fragment = (FolderEditFragment) this;
            action.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper hilt_ContextWrapper = contextWrapper;
        // Throws IllegalStateException when a wrapper already exists and its unwrapped context is
        // not this activity, so a kept instance cannot be attached to a second activity.
        Preconditions.checkState(
                hilt_ContextWrapper == null || FragmentComponentManager.unwrapContext(hilt_ContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            FolderEditFragment_GeneratedInjector action = (FolderEditFragment_GeneratedInjector) generatedComponent();
            FolderEditFragment fragment = (FolderEditFragment) this;
            action.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // second check stops two threads from each building one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return L.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflator = super.onGetLayoutInflater(bundle);
        // The cloned inflater uses an InflaterContextWrapper context, so views inflated here see
        // that wrapper rather than the plain base context.
        return layoutInflator.cloneInContext(
                new InflaterContextWrapper(layoutInflator, this));
    }

    public final void initContextWrapper() {
        // Only the first call builds the wrapper and sets disableGetContextFix; later calls keep
        // both.
        if (contextWrapper == null) {
            contextWrapper = new InflaterContextWrapper(super.getContext(), this);
            disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Without a base context this returns null, unless disableGetContextFix is set, in which
        // case the wrapper is still returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // disableGetContextFix can only be true after initContextWrapper created the wrapper, so
        // with a null base context this call does nothing and the existing wrapper is returned.
        initContextWrapper();
        return contextWrapper;
    }
}
