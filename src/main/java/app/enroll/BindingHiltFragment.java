package app.enroll;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.mvp.BaseController;

/**
 * Same attach, wrap and lazy-component logic as HiltFragmentBase, but nothing is injected.
 */
public abstract class BindingHiltFragment<T extends BaseController> extends TextInputFragment<T> implements E6.b_2 {
    public C6.h_2 hiltContext;
    public boolean componentAvailable;
    public volatile C6.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context){
        super.onAttach(context);
        initContext();
        // Set before the lookup so a repeated attach skips this block, even if the cast below
        // throws.
        if(!injected){
            injected = true;
            // The entry point has nothing to inject into this fragment
            FragmentEntryPoint step = (FragmentEntryPoint)this.Z();
            // The cast throws ClassCastException unless the concrete subclass is a
            // PinFragment.
            PinFragment fragment = (PinFragment)this;
            // getClass() throws NullPointerException if Z() returned null.
            step.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity){
        super.onAttach(activity);
        C6.h_2 ctx = hiltContext;
        // Holds on first attach, while hiltContext is null, or on a re-attach to the same
        // activity.
        androidx.room.L.h(ctx == null || C6.f_2.b(ctx) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if(!injected){
            injected = true;
            FragmentEntryPoint step = (FragmentEntryPoint)this.Z();
            PinFragment fragment = (PinFragment)this;
            step.getClass();
        }
    }

    public final void initContext(){
        // Created once, and componentAvailable is read only at that time.
        if(hiltContext == null){
            Context baseContext = super.getContext();
            hiltContext = new C6.h_2(baseContext, this);
            componentAvailable = u3.a_2.l(super.getContext());
        }
    }

    @Override
    public final Object Z(){
        // Double-checked locking on a volatile field, so at most one C6.f_2 is created.
        if(componentManager == null){
            synchronized(componentLock){
                if(componentManager == null){
                    componentManager = new C6.f_2(this);
                }
            }
        }

        return componentManager.Z();
    }

    @Override
    public final Context getContext(){
        // Null only while unattached with componentAvailable false. Otherwise the wrapper is made
        // on demand.
        if(super.getContext() == null && !componentAvailable){
            return null;
        }
        initContext();
        return hiltContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
        return androidx.room.L.r(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState){
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater gives inflated views a context built from the base inflater and this
        // fragment.
        C6.h_2 ctx = new C6.h_2(baseInflater, this);
        LayoutInflater inflater = baseInflater.cloneInContext(ctx);
        return inflater;
    }
}
