package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.enrollment.AbstractAppFragment;
import app.hilt.FragmentComponentManager;
import app.hilt.InflaterContextWrapper;
import app.util.ContextUtils;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt-style fragment base that no class extends. Its onAttach casts name InjectableFragment, which
 * does not extend it. It wraps the fragment context in InflaterContextWrapper,
 * creates FragmentComponentManager lazily, and looks the component up at most once per instance.
 */
public abstract class HiltBaseFragmentA extends AbstractAppFragment implements GeneratedComponentManager {
    public InflaterContextWrapper componentContext;

    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // Nothing is injected here; the component is only looked up once.
        if (!injected) {
            injected = true;
            InjectableFragmentInjector injector = (InjectableFragmentInjector) generatedComponent();
            InjectableFragment fragment = (InjectableFragment) (Object) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper inflater = componentContext;
        // Holds only on the first attach, or when unwrapContext of the existing wrapper is this
        // activity. A fragment reattached to another activity fails it.
        Preconditions.checkState(inflater == null || FragmentComponentManager.unwrapContext(inflater) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            InjectableFragmentInjector injector = (InjectableFragmentInjector) generatedComponent();
            InjectableFragment fragment = (InjectableFragment) (Object) this;
            injector.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only while the base has no context and disableGetContextFix is false.
        // Otherwise it returns the wrapper, creating it if needed.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        } else {
            initContext();
            return componentContext;
        }
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return androidx.room.L.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    public final void initContext() {
        // Created once. Later calls keep the first wrapper even if the base context changes.
        if (componentContext == null) {
            componentContext = new InflaterContextWrapper(super.getContext(), this);
            disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }
}
