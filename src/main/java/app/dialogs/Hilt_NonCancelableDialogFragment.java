/*
 * Supplies a dialog fragment with a dependency component, created on first request, and a context
 * wrapper, built on first attach, then fills the subclass's file handler from that component.
 * generatedComponent creates FragmentComponentManager under componentLock with a second null
 * check, and later calls read the volatile field without locking. getContext and
 * onGetLayoutInflater return InflaterContextWrapper instances around this fragment in place of the
 * plain base context.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.di.FragmentComponent;
import app.enrollment.AbstractAppFragment;
import app.hilt.FragmentComponentManager;
import app.hilt.InflaterContextWrapper;
import app.util.ContextUtils;
import dagger.hilt.internal.GeneratedComponentManager;

import com.elrano.mobilecho.abl.core.JavaFileHandler;
import dagger.hilt.internal.Preconditions;

/**
 * Base class for NonCancelableDialogFragment. Both onAttach overloads set up the context wrapper
 * and then inject fileHandler once.
 */
public abstract class Hilt_NonCancelableDialogFragment extends AbstractAppFragment implements GeneratedComponentManager {
    public InflaterContextWrapper componentContext;

    /**
     * Set together with componentContext; while true, getContext skips its null check and returns
     * the wrapper.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile so a thread that sees it non-null outside the lock also sees the constructed
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Once true it stays true, so a second attach neither looks up the component nor reassigns
     * fileHandler.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach, when the base context exists, and before injectFields.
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
        // Does nothing on a reattach to the same activity, so the first wrapper is kept.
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
        // A new wrapper is built on each call here, while componentContext is built only once.
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    public final void initContext() {
        // Only the first call with a base context builds anything: getContext before attach
        // returns null, onAttach builds the wrapper, and a later getContext reuses it, so
        // isGetContextFixDisabled is read once.
        if (componentContext == null) {
            componentContext = new InflaterContextWrapper(super.getContext(), this);
            disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFields() {
        // The flag covers both onAttach overloads, so fileHandler is assigned once. The cast fails
        // if a subclass is not NonCancelableDialogFragment.
        if (!injected) {
            injected = true;
            NonCancelableDialogFragmentInjector injector = (NonCancelableDialogFragmentInjector) generatedComponent();
            ((NonCancelableDialogFragment) this).fileHandler = (JavaFileHandler) ((FragmentComponent) injector)
                    .app.fileHandlerProvider.get();
        }
    }
}
