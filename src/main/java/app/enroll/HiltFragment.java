/*
 * Hilt base for EnrollFragment, with the same attach, context and inflater handling as the dialog
 * variant. Its inject step casts this to EnrollFragment and stores the Dispatcher taken from the
 * component's app-level provider in enrollCoordinator, so that field is set only after the first
 * onAttach.
 */
package app.enroll;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import compat.ContextUtils;
import app.di.FragmentComponent;
import async.dispatch.Dispatcher;
import app.enrollment.ManagedBaseFragment;
import app.hilt.FragmentComponentManager;
import app.hilt.InflaterContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragment extends ManagedBaseFragment implements GeneratedComponentManager {
  public InflaterContextWrapper componentContext;
  public boolean disableGetContextFix;

  /**
   * volatile so the double-checked creation in generatedComponent is visible to every thread.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second null check under the lock keeps two racing callers from creating two
        // managers.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /**
   * Created once. Later calls keep the first wrapper and the first disableGetContextFix value.
   */
  public final void initializeComponentContext() {
    if (componentContext == null) {
      // onAttach calls this after super.onAttach, once the base context exists.
      componentContext = new InflaterContextWrapper(super.getContext(), this);
      disableGetContextFix = ContextUtils.isEnabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null only when there is no base context and the flag from initializeComponentContext
    // is false.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return androidx.room.L.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(
      Bundle savedInstanceState) {
    LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
    return superInflater.cloneInContext(
        new InflaterContextWrapper(superInflater, this));
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    InflaterContextWrapper inflaterContextWrapper = componentContext;
    // The first attach always passes; a later attach passes only if the wrapper unwraps to this
    // same activity.
    Preconditions.checkState(inflaterContextWrapper == null
            || FragmentComponentManager.unwrapContext(inflaterContextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initializeComponentContext();
    inject();
  }

  public final void inject() {
    if (injected) return;
    // Flag set before the lookup so repeated onAttach calls inject at most once.
    injected = true;
      FragmentEntryPoint entryPoint = (FragmentEntryPoint) generatedComponent();
      // Fails with ClassCastException if this is not an EnrollFragment or the component is not a
      // FragmentComponent.
      Dispatcher coordinator = (Dispatcher) ((FragmentComponent) entryPoint).app.appDataProvider.get();
      ((EnrollFragment) this).enrollCoordinator = coordinator;
  }

  /**
   * Starts false for each new instance, so the first attach injects.
   */
  public boolean injected = false;
}
