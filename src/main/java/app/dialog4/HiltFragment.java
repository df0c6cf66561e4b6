package app.dialog4;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.room.L;

import app.dialogs.BaseModelDialogFragment;
import app.mvp.BaseController;

/**
 * Dialog fragment base that builds its component manager lazily and hands out a wrapped context.
 */
public abstract class HiltFragment<T extends BaseController> extends BaseModelDialogFragment<T> implements E6.b_2 {
    public volatile C6.f_2 componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;
    public boolean disableContextWrapper;
    public C6.h_2 contextWrapper;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Both onAttach overloads can run for one attachment, so this flag limits the injection
        // step to a single pass.
        if (!injected) {
            injected = true;
            BaseAction action = (BaseAction) Z();
            FolderEditFragment fragment = (FolderEditFragment) this;
            action.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        C6.h_2 hilt_ContextWrapper = contextWrapper;
        // An existing wrapper must have been built for this same activity. Reattaching to a
        // different activity fails this check.
        L.h(
                hilt_ContextWrapper == null || C6.f_2.b(hilt_ContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            BaseAction action = (BaseAction) Z();
            FolderEditFragment fragment = (FolderEditFragment) this;
            action.getClass();
        }
    }

    @Override
    public final Object Z() {
        // Double-checked locking. The volatile field makes the built manager visible to other
        // threads, and the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new C6.f_2(this);
                }
            }
        }
        return componentManager.Z();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return L.r(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflator = super.onGetLayoutInflater(bundle);
        // The cloned inflater uses a C6.h_2 context, so views inflated here see that wrapper
        // rather than the plain base context.
        return layoutInflator.cloneInContext(
                new C6.h_2(layoutInflator, this));
    }

    public final void initContextWrapper() {
        // Only the first call builds the wrapper and sets disableContextWrapper; later calls keep
        // both.
        if (contextWrapper == null) {
            contextWrapper = new C6.h_2(super.getContext(), this);
            disableContextWrapper = u3.a_2.l(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Without a base context this returns null, unless disableContextWrapper is set, in which
        // case the wrapper is still returned.
        if (super.getContext() == null && !disableContextWrapper) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }
}
