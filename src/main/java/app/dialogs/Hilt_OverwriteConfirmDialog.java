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
 * Base class for OverwriteConfirmDialog. It wraps the context in InflaterContextWrapper, creates
 * FragmentComponentManager lazily, and looks the component up once, casting it to
 * OverwriteConfirmDialog_GeneratedInjector.
 */
public abstract class Hilt_OverwriteConfirmDialog extends AbstractAppFragment implements GeneratedComponentManager {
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
            OverwriteConfirmDialog_GeneratedInjector injector = (OverwriteConfirmDialog_GeneratedInjector) generatedComponent();
            OverwriteConfirmDialog dialog = (OverwriteConfirmDialog) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper inflater = componentContext;
        // Passes only on the first attach, or when unwrapContext of the existing wrapper is this
        // activity. A retained fragment moved to another activity fails.
        Preconditions.checkState(inflater == null || FragmentComponentManager.unwrapContext(inflater) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            OverwriteConfirmDialog_GeneratedInjector injector = (OverwriteConfirmDialog_GeneratedInjector) generatedComponent();
            OverwriteConfirmDialog dialog = (OverwriteConfirmDialog) this;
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
        // The wrapper is built from the context present at the first call and is never replaced.
        if (componentContext == null) {
            componentContext = new InflaterContextWrapper(super.getContext(), this);
            disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }
}
