/*
 * Adds member injection to a login dialog. On attach it wraps the base context and then fills the
 * settings field from the application component. Both onAttach overloads call ensureInjected
 * before injectMembers, and injected2 limits the settings lookup to one run. getContext and
 * onGetLayoutInflater hand out InflaterContextWrapper instances tied to this fragment.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.di.AppComponent;
import app.di.FragmentComponent;
import app.hilt.FragmentComponentManager;
import app.hilt.InflaterContextWrapper;
import app.util.ContextUtils;
import com.elrano.mobilecho.abl.core.JavaFileHandler;
import com.elrano.mobilecho.abl.core.JavaSettings;
import dagger.hilt.internal.Preconditions;

public abstract class SettingsInjectableDialogFragment extends LoginDialogFragment {

    /**
     * Set on the first injectMembers call, so later attaches skip the component lookup.
     */
    public boolean injected2 = false;
    /**
     * Held separately from any wrapper in the superclass; getContext returns this one.
     */
    public InflaterContextWrapper componentContext2;
    /**
     * Read by getContext: when true, the wrapper is returned even while the base context is null.
     */
    public boolean disableGetContextFix;

    public final void ensureInjected() {
        if (this.componentContext2 == null) {
            this.componentContext2 = new InflaterContextWrapper(super.getContext(), this);
            this.disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureInjected();
        injectMembers();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper inflaterContextWrapper = this.componentContext2;
        // Throws IllegalStateException if the wrapper already wraps a different activity than the
        // one now attaching.
        Preconditions.checkState(inflaterContextWrapper == null || FragmentComponentManager.unwrapContext(inflaterContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjected();
        injectMembers();
    }

    @Override
    public final Context getContext() {
        // With no base context and the fix not disabled, null is returned, as for a detached
        // fragment.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureInjected();
        return componentContext2;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Every call wraps the superclass inflater in a new context bound to this fragment.
        return baseInflater.cloneInContext(new InflaterContextWrapper(baseInflater, this));
    }

    @Override
    public final void injectMembers() {
        if (!injected2) {
            injected2 = true;
            EditNodeFragment_GeneratedInjector componentManager = (EditNodeFragment_GeneratedInjector) generatedComponent();
            // The cast throws ClassCastException unless this instance is an EditNodeFragment.
            LoginDialogFragment dialogFragment = (EditNodeFragment) this;
            AppComponent app = ((FragmentComponent) componentManager).app;
            // Takes the current value from the component's settings provider and stores it on the
            // dialog, so settings is set only after the first attach.
            dialogFragment.settings = (JavaSettings) app.settingsProvider.get();
            // The file handler is resolved from the component but not stored
            JavaFileHandler fileHandler = (JavaFileHandler) app.fileHandlerProvider.get();
        }
    }
}
