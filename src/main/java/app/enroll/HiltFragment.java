package app.enroll;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import compat.ContextUtils;
import app.di.ServiceComponent;
import async.dispatch.Dispatcher;
import app.enrollment.ManagedBaseFragment;
import app.hilt.FragmentComponentManager;
import app.hilt.InflaterContextWrapper;

/**
 * Same setup for plain fragments. inject casts this to EnrollFragment, so only that class may
 * extend it.
 */
public abstract class HiltFragment extends ManagedBaseFragment implements E6.b_2 {
  public InflaterContextWrapper componentManager;
  public boolean injected;

  public volatile C6.f_2 componentManagerGenerator;
  public final Object componentLock = new Object();

  @Override
  public final Object Z() {
    // The volatile field plus the lock make concurrent callers build only one
    // FragmentComponentManager.
    if (componentManagerGenerator == null) {
      synchronized (componentLock) {
        if (componentManagerGenerator == null) {
          componentManagerGenerator = new C6.f_2(this);
        }
      }
    }
    return componentManagerGenerator.Z();
  }

  /**
   * Created once. Later calls keep the first wrapper and the first injected flag.
   */
  public final void ensureComponentManager() {
    if (componentManager == null) {
      componentManager = new InflaterContextWrapper(super.getContext(), this);
      injected = ContextUtils.isEnabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null only when there is no base context and the flag from ensureComponentManager is
    // false.
    if (super.getContext() == null && !injected) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return androidx.room.L.r(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(
      Bundle savedInstanceState) {
    LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get the component-bearing wrapper as their context.
    return superInflater.cloneInContext(
        new InflaterContextWrapper(superInflater, this));
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    inject();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    InflaterContextWrapper inflaterContextWrapper = componentManager;
    // A second attach must come from the same activity as the first one.
    androidx.room.L.h(inflaterContextWrapper == null
            || C6.f_2.b(inflaterContextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    ensureComponentManager();
    inject();
  }

  public final void inject() {
    // Runs once per instance even if onAttach is called again.
    if (injectionDone) return;
    injectionDone = true;
      FragmentEntryPoint entryPoint = (FragmentEntryPoint) Z();
      // enrollCoordinator is filled here, so it is null until the first onAttach.
      Dispatcher coordinator = (Dispatcher) ((ServiceComponent) entryPoint).app.appDataProvider.get();
      ((EnrollFragment) this).enrollCoordinator = coordinator;
  }

  public boolean injectionDone = false;
}
