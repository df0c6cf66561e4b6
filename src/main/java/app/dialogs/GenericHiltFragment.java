/*
 * Gives a controller-backed dialog fragment a wrapped context, a lazily created component and a
 * one-time field injection. Each onAttach overload wraps the context first and then calls
 * injectMembers, which casts the component and this object to the login dialog types and copies
 * settings from the app component's provider. Unlike the sibling bases, onAttach, getContext,
 * onGetLayoutInflater and injectMembers are not final here, so subclasses may override them but
 * must keep the wrap-then-inject order.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.elrano.mobilecho.abl.core.JavaFileHandler;
import com.elrano.mobilecho.abl.core.JavaSettings;

import app.di.AppComponent;
import app.di.FragmentComponent;
import app.hilt.FragmentComponentManager;
import app.hilt.InflaterContextWrapper;
import app.mvp.BaseController;
import app.util.ContextUtils;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class GenericHiltFragment<T extends BaseController> extends BaseModelDialogFragment<T> implements GeneratedComponentManager {
    /**
     * Guards injectMembers, so the providers are read once per instance even if both onAttach
     * overloads run.
     */
    public boolean injected = false;
    public InflaterContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Volatile, so an unlocked read that sees a manager also sees its completed construction.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Final lock object used only by generatedComponent.
     */
    public final Object componentLock;

    public GenericHiltFragment() {
        super();
        this.componentLock = new Object();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();
        this.injectMembers();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The first attach passes because no wrapper exists yet. A later attach passes only when
        // the wrapper unwraps to the same activity, and otherwise throws IllegalStateException.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.unwrapContext(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        this.injectMembers();
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field plus the lock ensure that racing callers all see a single
        // FragmentComponentManager.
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
    public Context getContext() {
        // Returns null once detached, unless disableGetContextFix was set true earlier.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        // Creates the wrapper lazily if getContext runs before onAttach.
        this.ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return androidx.room.L.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call returns a clone whose context wraps the superclass inflater, so views inflated
        // through it resolve against this fragment.
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    public final void ensureComponentContext() {
        // Wrapped once, so the first base context and its disableGetContextFix value persist across
        // reattaches.
        if (this.componentContext == null) {
            // Taken from super.getContext(), since this.getContext() would re-enter
            // ensureComponentContext and recurse while the wrapper is still null.
            Context context = super.getContext();
            this.componentContext = new InflaterContextWrapper(context, this);
            this.disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }

    }

    public void injectMembers() {
        if (!this.injected) {
            // Set before any cast or provider call, so a failure below is not retried on the next
            // attach.
            this.injected = true;
            // Throws ClassCastException unless the component implements
            // LoginDialogFragmentInjector and this object is a LoginDialogFragment.
            LoginDialogFragmentInjector injector = (LoginDialogFragmentInjector)this.generatedComponent();
            LoginDialogFragment fragment = (LoginDialogFragment)this;
            // Dependencies come from the app-level component, reached through the fragment
            // component's app field.
            AppComponent appComponent = ((FragmentComponent)injector).app;
            // Assigned during attach, so lifecycle code that runs after onAttach can read
            // settings.
            fragment.settings = (JavaSettings)appComponent.settingsProvider.get();
            JavaFileHandler fileHandler = (JavaFileHandler)appComponent.fileHandlerProvider.get();
        }
    }
}
