/*
 * Attaches a Hilt-style component to a text-input fragment and wraps its context. Either onAttach
 * overload builds the context wrapper through initContext and looks up the entry point once,
 * guarded by the injected flag. generatedComponent creates the FragmentComponentManager lazily
 * under componentLock and delegates to it. getContext and onGetLayoutInflater both hand out
 * InflaterContextWrapper instances, so code that asks for a context or inflates views gets the
 * wrapped one. The entry-point lookup casts this to PinFragment, so the concrete subclass must be
 * one.
 */
package app.enroll;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.FragmentComponentManager;
import app.hilt.InflaterContextWrapper;
import app.mvp.BaseController;
import app.util.ContextUtils;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BindingHiltFragment<T extends BaseController> extends TextInputFragment<T> implements GeneratedComponentManager {
    /**
     * The context returned by getContext, built by initContext from the base context and this
     * fragment and then kept across later attaches.
     */
    public InflaterContextWrapper hiltContext;
    /**
     * When true, getContext builds and returns the wrapper even while super.getContext() is null.
     */
    public boolean disableGetContextFix;
    /**
     * Assigned only inside generatedComponent while componentLock is held; volatile so the
     * unlocked first check sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads, so the entry-point lookup runs once per instance even if
     * both callbacks fire.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context){
        super.onAttach(context);
        initContext();
        // The flag is set before the lookup, so an exception thrown by the casts still leaves
        // injection marked as done.
        if(!injected){
            injected = true;
            // The entry point has nothing to inject into this fragment
            FragmentEntryPoint step = (FragmentEntryPoint)this.generatedComponent();
            // The cast throws ClassCastException unless the concrete subclass is a
            // PinFragment.
            PinFragment fragment = (PinFragment)this;
            // getClass() throws NullPointerException if generatedComponent() returned null.
            step.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity){
        super.onAttach(activity);
        InflaterContextWrapper ctx = hiltContext;
        // On a repeat attach, the kept wrapper must unwrap to this same activity. A different
        // activity fails the check before initContext could reuse the old wrapper.
        Preconditions.checkState(ctx == null || FragmentComponentManager.unwrapContext(ctx) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if(!injected){
            injected = true;
            FragmentEntryPoint step = (FragmentEntryPoint)this.generatedComponent();
            PinFragment fragment = (PinFragment)this;
            step.getClass();
        }
    }

    public final void initContext(){
        // Created once, and disableGetContextFix is read only at that time.
        if(hiltContext == null){
            Context baseContext = super.getContext();
            hiltContext = new InflaterContextWrapper(baseContext, this);
            disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent(){
        // Double-checked locking on a volatile field, so at most one FragmentComponentManager is
        // created.
        if(componentManager == null){
            synchronized(componentLock){
                if(componentManager == null){
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        // This method only makes sure there is a single manager per fragment, and the manager
        // itself supplies the component.
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext(){
        // Null only while unattached with disableGetContextFix false. Otherwise the wrapper is made
        // on demand.
        if(super.getContext() == null && !disableGetContextFix){
            return null;
        }
        initContext();
        return hiltContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
        return androidx.room.L.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState){
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper is built from the base inflater on every call. cloneInContext leaves the
        // base inflater unchanged, so only views inflated through the returned clone see the
        // wrapper.
        InflaterContextWrapper ctx = new InflaterContextWrapper(baseInflater, this);
        LayoutInflater inflater = baseInflater.cloneInContext(ctx);
        return inflater;
    }
}
