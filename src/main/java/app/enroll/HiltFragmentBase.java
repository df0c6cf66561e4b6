package app.enroll;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.FragmentComponent;
import app.hilt.FragmentComponentManager;
import app.hilt.InflaterContextWrapper;
import app.util.ContextUtils;
import dagger.hilt.internal.GeneratedComponentManager;
import async.dispatch.Dispatcher;
import dagger.hilt.internal.Preconditions;

/**
 * Fragment base that wraps its context, injects the dispatcher once and builds the component
 * lazily on the first generatedComponent() call.
 */
public abstract class HiltFragmentBase extends EnrollFragmentBase implements GeneratedComponentManager {
    public InflaterContextWrapper hiltContext;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context){
        super.onAttach(context);
        // Both attach overloads wrap the context before injecting. inject() is guarded, so a
        // second attach never injects twice.
        initContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity){
        super.onAttach(activity);
        InflaterContextWrapper ctx = hiltContext;
        // The condition holds on first attach, while hiltContext is still null, or on a re-attach
        // to the same activity as before.
        Preconditions.checkState(ctx == null || FragmentComponentManager.unwrapContext(ctx) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    public final void initContext(){
        // Built only once, so later attaches reuse the first wrapper and the disableGetContextFix
        // value read at that time.
        if(hiltContext == null){
            Context baseContext = super.getContext();
            hiltContext = new InflaterContextWrapper(baseContext, this);
            disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject(){
        if(!injected){
            // Set before the lookup, so a repeated attach skips injection even if this attempt
            // throws.
            injected = true;
            FragmentEntryPoint entryPoint = (FragmentEntryPoint)this.generatedComponent();
            FragmentComponent srvComp = (FragmentComponent)entryPoint;
            // Field injection of the dispatcher into the concrete fragment
            ((LoginFragment)this).scheduler = (Dispatcher)srvComp.app.appDataProvider.get();
        }
    }

    @Override
    public final Object generatedComponent(){
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // instance, and at most one is ever created.
        if(componentManager == null){
            synchronized(componentLock){
                if(componentManager == null){
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext(){
        // Returns null only while unattached with disableGetContextFix false. Otherwise the wrapper
        // is created on demand and returned.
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
        // Views inflated through the clone get an InflaterContextWrapper context built from the base
        // inflater and this fragment.
        InflaterContextWrapper ctx = new InflaterContextWrapper(baseInflater, this);
        LayoutInflater inflater = baseInflater.cloneInContext(ctx);
        return inflater;
    }
}
