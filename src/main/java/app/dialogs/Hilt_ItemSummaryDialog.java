/*
 * Gives a dialog fragment a dependency component, created on first request, and a context wrapper,
 * then fills one field of the subclass from that component. Each onAttach overload calls
 * initContext before injectFields. getContext and onGetLayoutInflater hand out
 * InflaterContextWrapper instances tied to this fragment in place of the bare base context.
 * generatedComponent creates its FragmentComponentManager under componentLock with a second null
 * check, so threads racing on the first call share one manager.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.devicecontrol.EntryRecorder;
import app.di.FragmentComponent;
import app.enrollment.AbstractAppFragment;
import app.hilt.FragmentComponentManager;
import app.hilt.InflaterContextWrapper;
import app.util.ContextUtils;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base class for ItemSummaryDialog. Both onAttach overloads build the context wrapper and then
 * inject summaryState exactly once.
 */
public abstract class Hilt_ItemSummaryDialog extends AbstractAppFragment implements GeneratedComponentManager {
    public InflaterContextWrapper componentContext;

    /**
     * Read from the base context when the wrapper is first built; while true, getContext returns
     * the wrapper even if the base context is null.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager fully written by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        // super.onAttach runs first so that super.getContext() is set when initContext builds the
        // wrapper from it.
        super.onAttach(context);
        initContext();
        injectFields();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper inflater = componentContext;
        // Passes only on the first attach, or when unwrapContext of the existing wrapper is this
        // activity.
        Preconditions.checkState(inflater == null || FragmentComponentManager.unwrapContext(inflater) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        // On a reattach to the same activity the wrapper already exists, so the first one is kept.
        initContext();
        injectFields();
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
        // Null only while the base has no context and disableGetContextFix is false.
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
        if (componentContext == null) {
            // Callers reach here with a base context present: onAttach after super.onAttach, and
            // getContext only when the base context is non-null or the wrapper already exists.
            componentContext = new InflaterContextWrapper(super.getContext(), this);
            disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFields() {
        // Guards against a second assignment when both onAttach overloads run. The cast requires
        // the subclass to be ItemSummaryDialog.
        if (!injected) {
            injected = true;
            // The component must implement both ItemSummaryDialogInjector and FragmentComponent
            // for these casts to succeed, and uploadProvider must yield an EntryRecorder.
            ItemSummaryDialogInjector injector = (ItemSummaryDialogInjector) generatedComponent();
            ((ItemSummaryDialog) this).summaryState = (EntryRecorder) ((FragmentComponent) injector)
                    .app.uploadProvider.get();
        }
    }
}
