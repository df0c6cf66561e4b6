/*
 * Attaches a lazily created dependency component and a wrapping Context to a dialog fragment that
 * must be a MessageDialog. Each onAttach overload first makes sure the wrapper context exists and
 * then fetches the component a single time. getContext and the cloned layout inflater hand out
 * that same wrapper instead of the host context.
 */
package app.browser;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.room.L;
import dagger.hilt.internal.Preconditions;

import app.di.FragmentComponent;
import app.enrollment.AbstractAppFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import app.hilt.FragmentComponentManager;
import app.hilt.InflaterContextWrapper;
import app.util.ContextUtils;

public abstract class EditInjectedFragment extends AbstractAppFragment implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public InflaterContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Flips to true on the first attach so the component is fetched only once per fragment
     * instance.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            FragmentComponent component = (FragmentComponent) generatedComponent();
            // If the subclass is not a MessageDialog, this cast throws ClassCastException during
            // attach.
            MessageDialog fragment = (MessageDialog) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper componentContext = this.componentContext;
        // Reattaching is accepted only when the existing wrapper unwraps to the same activity; a
        // different one fails the state check.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.unwrapContext(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            FragmentComponent component = (FragmentComponent) generatedComponent();
            MessageDialog fragment = (MessageDialog) this;
            component.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field plus the lock give one FragmentComponentManager per fragment, however
        // many threads ask.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null when the fragment has no base context, unless disableGetContextFix was true
        // when the wrapper was built; in that case the old wrapper is still returned.
        if (super.getContext() == null && !disableGetContextFix) return null;
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return L.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get a new wrapper around the inflater's context as
        // their context.
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    public final void ensureComponentContext() {
        // Runs its body only once; both the wrapper and the flag come from the base context
        // present at that moment.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new InflaterContextWrapper(context, this);
            disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }
}
