package app.enrollment;

import app.enroll.FragmentEntryPoint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.room.L;

/**
 * Wraps the fragment's context and lazily builds its component.
 */
public abstract class InjectableFragment extends ManagedBaseFragment implements E6.b_2 {
    public boolean disableGetContext;
    public volatile C6.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public C6.h_2 contextWrapper;

    @Override
    public final Context getContext() {
        // Before attach this returns null, unless disableGetContext is set.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        injectIfNeeded();
        return contextWrapper;
    }

    public final void injectIfNeeded() {
        // The wrapper is built once; later calls reuse it.
        if (contextWrapper == null) {
            contextWrapper = new C6.h_2(super.getContext(), this);
            disableGetContext = u3.a_2.l(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        // The flag makes injection run once across both onAttach overloads.
        if (!injected) {
            injected = true;
            // The component is only checked to be this fragment's injector.
            FragmentEntryPoint injector = (FragmentEntryPoint) Z();
            // This cast throws ClassCastException for any subclass other than
            // AddEditServerFragment.
            AddEditServerFragment fragment = (AddEditServerFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        C6.h_2 contextWrapper = this.contextWrapper;
        // Reattaching to a different activity fails, because the wrapper built for the first one
        // is kept.
        L.h(
                contextWrapper == null || C6.f_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        if (!injected) {
            injected = true;
            FragmentEntryPoint injector = (FragmentEntryPoint) Z();
            AddEditServerFragment fragment = (AddEditServerFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final Object Z() {
        // The component is created at most once: the volatile field is checked again under
        // componentLock.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new C6.f_2(this);
                }
            }
        }
        return componentManager.Z();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapped context, so inflated views get the wrapped
        // context, not the raw one.
        return inflater.cloneInContext(new C6.h_2(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return L.r(this, super.getDefaultViewModelProviderFactory());
    }
}
