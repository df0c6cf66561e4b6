/*
 * Base activity that lazily creates one ActivityComponentManager per instance and hands out its
 * generated component, after registering an ActivityInjector to run once the context is available.
 * onCreate gets the SavedStateHandleHolder from that manager and fills its extras with the default
 * view-model creation extras when the holder reports invalid. onDestroy drops those extras so they
 * do not outlive the activity. Any subclass must also be a FirstRunActivity, because the
 * constructor casts this to that type.
 */
package app.camera;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.ActivityComponentManager;
import app.hilt.SavedStateHandleHolder;
import app.sharing.ActivityInjector;
import dagger.hilt.internal.GeneratedComponentManager;
import com.elrano.mobilecho.app.activity.FirstRunActivity;

public abstract class BaseHiltActivity extends BaseSessionActivity implements GeneratedComponentManager {
    /**
     * The field is volatile so that the unlocked null check in getComponentManager sees a fully
     * published manager without taking the lock.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public BaseHiltActivity() {
        // This cast runs during construction, so a subclass that is not a FirstRunActivity fails
        // with ClassCastException as soon as it is created.
        addOnContextAvailableListener(new ActivityInjector((FirstRunActivity) this, 6));
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking so the manager is created only once.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return androidx.room.L.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only when the application implements GeneratedComponentManager.
        // Otherwise savedStateHandleHolder stays null, which onDestroy allows for.
        if (getApplication() instanceof GeneratedComponentManager) {
            // If generatedComponent has not already created the manager, this call creates it.
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.extras = null;
        }
    }
}
