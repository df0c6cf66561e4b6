/*
 * Base activity shared by two kinds of subclass, chosen by the variant passed to the constructor.
 * Variant 1 registers an ActivityInjector for a VideoActivity with code 9, and any other value
 * registers one for this activity with code 8. Apart from the constructor, both switch branches in
 * each method run the same steps. A lazily created ActivityComponentManager supplies the generated
 * component, onCreate copies the default view-model creation extras into an invalid
 * SavedStateHandleHolder, and onDestroy drops those extras.
 */
package app.camera;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.ActivityComponentManager;
import app.hilt.SavedStateHandleHolder;
import app.sharing.ActivityInjector;
import dagger.hilt.internal.GeneratedComponentManager;
import com.elrano.mobilecho.app.activity.VideoActivity;

public abstract class HiltComponentActivity extends DefaultSessionActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * The later switches branch on this value. In the shown code, only the constructor's choice of
     * injector depends on it.
     */
    public final int variant;

    public HiltComponentActivity(int i) {
        this.variant = i;
        // Example: a subclass calling super(1) gets the injector with code 9, while super(0) or
        // super(2) both take the default branch with code 8.
        switch (i) {
            case 1:
                // Variant 1 is the VideoActivity base.
                addOnContextAvailableListener(new ActivityInjector((VideoActivity) this, 9));
                break;
            default:
                addOnContextAvailableListener(new ActivityInjector(this, 8));
                break;
        }
    }

    public final ActivityComponentManager getComponentManager() {
        switch (this.variant) {
            case 0:
                // Double-checked locking: the volatile field lets the first null check skip the
                // lock once the manager exists, and the second check inside the lock stops two
                // threads from each creating one.
                if (this.componentManager == null) {
                    synchronized (this.componentLock) {
                        if (this.componentManager == null) {
                            this.componentManager = new ActivityComponentManager(this);
                        }
                    }
                }
                return this.componentManager;
            default:
                if (this.componentManager == null) {
                    synchronized (this.componentLock) {
                        if (this.componentManager == null) {
                            this.componentManager = new ActivityComponentManager(this);
                        }
                    }
                }
                return this.componentManager;
        }
    }

    @Override
    public final Object generatedComponent() {
        switch (this.variant) {
            case 0:
                return getComponentManager().generatedComponent();
            default:
                return getComponentManager().generatedComponent();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (this.variant) {
            case 0:
                return androidx.room.L.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return androidx.room.L.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        switch (this.variant) {
            case 0:
                super.onCreate(bundle);
                // This is skipped unless the application implements GeneratedComponentManager.
                // savedStateHandleHolder is then left null, and onDestroy checks for that.
                if (getApplication() instanceof GeneratedComponentManager) {
                    SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
                    this.savedStateHandleHolder = holder;
                    if (holder.isInvalid()) {
                        // Extras are written only when isInvalid reports true. Otherwise the
                        // holder is kept exactly as the manager returned it.
                        this.savedStateHandleHolder.extras = getDefaultViewModelCreationExtras();
                        return;
                    }
                    return;
                }
                return;
            default:
                super.onCreate(bundle);
                if (getApplication() instanceof GeneratedComponentManager) {
                    SavedStateHandleHolder holder2 = getComponentManager().getSavedStateHandleHolder();
                    this.savedStateHandleHolder = holder2;
                    if (holder2.isInvalid()) {
                        this.savedStateHandleHolder.extras = getDefaultViewModelCreationExtras();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onDestroy() {
        switch (this.variant) {
            case 0:
                super.onDestroy();
                SavedStateHandleHolder holder = this.savedStateHandleHolder;
                if (holder != null) {
                    // Dropping the reference limits the extras to this activity's
                    // create-to-destroy span. The null check covers applications for which
                    // onCreate never fetched the holder.
                    holder.extras = null;
                    return;
                }
                return;
            default:
                super.onDestroy();
                SavedStateHandleHolder holder2 = this.savedStateHandleHolder;
                if (holder2 != null) {
                    holder2.extras = null;
                    return;
                }
                return;
        }
    }
}
