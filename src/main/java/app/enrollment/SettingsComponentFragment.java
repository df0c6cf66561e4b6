/*
 * Gives its subclass a Hilt-style fragment component and a wrapped context, and on the first
 * attach stores a JavaSettings into the subclass. Each onAttach builds one InflaterContextWrapper
 * around the host context and then calls injectSettings, which the injected flag limits to a
 * single run. generatedComponent lazily creates the FragmentComponentManager under a lock.
 * getContext and onGetLayoutInflater hand out that wrapper and a cloned inflater bound to this
 * fragment, so lookups made through either reach its component.
 */
package app.enrollment;

import app.enroll.FragmentEntryPoint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.room.L;
import dagger.hilt.internal.Preconditions;

import app.context.ContextUtils;
import app.di.FragmentComponent;
import app.hilt.FragmentComponentManager;
import app.hilt.InflaterContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

import com.elrano.mobilecho.abl.core.JavaSettings;

public abstract class SettingsComponentFragment extends AbstractAppFragment implements GeneratedComponentManager {

    /**
     * Created once in initContextWrapper; a later Activity-based attach is checked against the
     * activity it unwraps to.
     */
    public InflaterContextWrapper componentContext;
    /**
     * Set from the base context when the wrapper is built; when true, getContext keeps returning
     * the wrapper after detach.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile so the unlocked check in generatedComponent never sees a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by injectSettings so the settings are looked up only once, although both onAttach
     * overloads call it.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectSettings();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper savedWrapper = componentContext;
        // Throws IllegalStateException when a wrapper already exists for a different activity; the
        // first attach always passes.
        Preconditions.checkState(
            savedWrapper == null || FragmentComponentManager.unwrapContext(savedWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectSettings();
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // Second null check inside the lock stops two threads that both saw null from creating
            // two managers.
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
        // When the base context is gone the fragment is detached; null is returned unless the base
        // context was flagged as keeping a detached context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return L.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned into a wrapper bound to this fragment so inflated layouts resolve
        // that wrapper as their context.
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        if (componentContext == null) {
            // Needs super.onAttach to have run first, since the base getContext is null before
            // attach.
            Context baseContext = super.getContext();
            componentContext = new InflaterContextWrapper(baseContext, this);
            disableGetContextFix = ContextUtils.keepsDetachedContext(super.getContext());
        }
    }

    /**
     * Pulls JavaSettings from the component's app settingsProvider and stores it in javaSettings;
     * the casts mean a subclass that is not a CrashReportingDialogFragment, or a component that is
     * not a FragmentComponent, throws ClassCastException here.
     */
    public final void injectSettings() {
        if (!injected) {
            injected = true;
            FragmentComponent component = (FragmentComponent) ((FragmentEntryPoint) generatedComponent());
            ((CrashReportingDialogFragment) this).javaSettings = (JavaSettings) component.app.settingsProvider.get();
        }
    }
}
