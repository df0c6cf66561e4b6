/*
 * Serves as the Hilt base of a fragment: it puts an InflaterContextWrapper in front of the host
 * context, creates its component lazily and resolves that component once on attach. Both onAttach
 * overloads and getContext build the wrapper through ensureInjected before anything reads it. The
 * component manager is created at most once, under componentLock, in generatedComponent. The
 * injected flag makes only the first attach resolve the component.
 */
package app.sharing;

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
 * The cast in onAttach ties this base to ShareLinkFragment. Any other subclass fails there with
 * ClassCastException.
 */
public abstract class InjectableFragment extends AbstractAppFragment implements GeneratedComponentManager {

    /**
     * Stays null until ensureInjected runs; getContext then hands this wrapper out in place of the
     * host context.
     */
    public InflaterContextWrapper componentContext;
    /**
     * Taken from the host context only when the wrapper is first built; while false, a fragment
     * without a host context gets null from getContext.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile because generatedComponent reads it outside the lock and must see a fully created
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Whichever onAttach overload runs first sets this, so a second overload in the same attach
     * does not resolve again.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Until ensureInjected has run the flag is false, so a fragment that has no host returns
        // null here instead of wrapping a null context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureInjected();
        return componentContext;
    }

    public final void ensureInjected() {
        if (componentContext == null) {
            componentContext = new InflaterContextWrapper(super.getContext(), this);
            disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Every call makes a fresh clone of super's inflater, bound to a new wrapper of that
        // inflater and this fragment; the inflater that super returned is not changed.
        return baseInflater.cloneInContext(new InflaterContextWrapper(baseInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper inflaterContextWrapper = this.componentContext;
        // Throws IllegalStateException when an existing wrapper was built for a different
        // activity, as happens when a fragment is attached again after being kept across
        // activities.
        Preconditions.checkState(inflaterContextWrapper == null || FragmentComponentManager.unwrapContext(inflaterContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjected();
        if (!injected) {
            injected = true;
            // Resolves the component; this fragment has no members to inject
            ShareLinkFragment_GeneratedInjector component = (ShareLinkFragment_GeneratedInjector) generatedComponent();
            ShareLinkFragment fragment = (ShareLinkFragment) this;
            // A null component fails here with NullPointerException, during attach.
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureInjected();
        if (!injected) {
            injected = true;
            // Resolves the component; this fragment has no members to inject
            ShareLinkFragment_GeneratedInjector component = (ShareLinkFragment_GeneratedInjector) generatedComponent();
            ShareLinkFragment fragment = (ShareLinkFragment) this;
            component.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Checked again under componentLock so two threads that both saw null do not each create a
        // manager.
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
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return androidx.room.L.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
