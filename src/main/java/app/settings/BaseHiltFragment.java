/*
 * Gives a fragment a component manager that is built on first use, a context wrapper and a wrapped
 * layout inflater, and stops the fragment from being reattached to a different activity.
 * generatedComponent() creates the FragmentComponentManager under componentLock and then delegates
 * to it. Both onAttach overloads build the wrapper through ensureComponentContext() and run the
 * component lookup only on the first attach. getContext() and onGetLayoutInflater() hand callers
 * wrapped objects instead of the host's raw context.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.room.L;
import dagger.hilt.internal.Preconditions;
import app.enrollment.ManagedBaseFragment;
import app.hilt.FragmentComponentManager;
import app.hilt.InflaterContextWrapper;
import app.util.ContextUtils;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base class for Hilt-enabled fragments.
 */
public abstract class BaseHiltFragment extends ManagedBaseFragment implements GeneratedComponentManager {
   /**
    * Volatile so the unlocked null check in generatedComponent() sees a fully built manager from
    * another thread.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Set to true on the first attach and never reset, so the component lookup runs once for each
    * fragment instance.
    */
   public boolean injected = false;
   public boolean disableGetContextFix;
   public InflaterContextWrapper componentContext;

   @Override
   public final Object generatedComponent() {
      // The outer check skips locking once the manager exists. The inner check stops two threads
      // that both saw null from each building a manager.
      if (this.componentManager == null) {
         Object lock = this.componentLock;
         synchronized (lock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }
      return this.componentManager.generatedComponent();
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      InflaterContextWrapper parentContext = this.componentContext;
      // Compares the context unwrapped from the existing wrapper with the new activity. A first
      // attach has no wrapper yet, so it always passes.
      Preconditions.checkState(
              parentContext == null || FragmentComponentManager.unwrapContext(parentContext) == activity,
              "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureComponentContext();
      // The flag is set before the component is fetched, so a later attach through either overload
      // skips this block. The casts require this instance to be a SettingsFragment.
      if (!this.injected) {
         this.injected = true;
         SettingsFragment_GeneratedInjector component = (SettingsFragment_GeneratedInjector) this.generatedComponent();
         SettingsFragment fragment = (SettingsFragment) this;
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureComponentContext();
      if (!this.injected) {
         this.injected = true;
         SettingsFragment_GeneratedInjector component = (SettingsFragment_GeneratedInjector) this.generatedComponent();
         SettingsFragment fragment = (SettingsFragment) this;
      }
   }

   /**
    * Creates the wrapper only once. disableGetContextFix is recorded at that moment and never
    * updated.
    */
   public final void ensureComponentContext() {
      if (this.componentContext == null) {
         Context baseContext = super.getContext();

         this.componentContext = new InflaterContextWrapper(baseContext, this);
         this.disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final Context getContext() {
      // Returns null while there is no host context, unless the flag recorded by
      // ensureComponentContext() is set. Otherwise the wrapper is returned, and it is built first
      // if needed.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      }
      this.ensureComponentContext();
      return this.componentContext;
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater originalInflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated through the clone get a new InflaterContextWrapper built from the original
      // inflater and this fragment, and a new one is made on each call.
      return originalInflater.cloneInContext(new InflaterContextWrapper(originalInflater, this));
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return L.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
