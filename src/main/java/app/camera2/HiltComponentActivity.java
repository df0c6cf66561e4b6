package app.camera2;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.sharing.ActivityInjector;
import com.elrano.mobilecho.app.activity.VideoActivity;

public abstract class HiltComponentActivity extends EventHandler implements E6.b_2 {
    public volatile C6.b_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public i3.c_2 contextHolder;
    public final int variant;

    /**
     * A variant of 1 casts this to VideoActivity for injector kind 9, and the constructor throws
     * unless the subclass is one. Any other value uses kind 8 with no cast.
     */
    public HiltComponentActivity(int i) {
        this.variant = i;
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

    public final C6.b_2 getComponentManager() {
        // Both branches are identical. The manager is created at most once, by double-checked
        // locking on componentLock. The volatile field makes the published instance visible to
        // other threads.
        switch (this.variant) {
            case 0:
                if (this.componentManager == null) {
                    synchronized (this.componentLock) {
                        if (this.componentManager == null) {
                            this.componentManager = new C6.b_2((Activity) this);
                        }
                    }
                }
                return this.componentManager;
            default:
                if (this.componentManager == null) {
                    synchronized (this.componentLock) {
                        if (this.componentManager == null) {
                            this.componentManager = new C6.b_2((Activity) this);
                        }
                    }
                }
                return this.componentManager;
        }
    }

    @Override
    public final Object Z() {
        // Every variant delegates the same way. The switch changes nothing here, nor in the
        // factory, onCreate and onDestroy below.
        switch (this.variant) {
            case 0:
                return getComponentManager().Z();
            default:
                return getComponentManager().Z();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (this.variant) {
            case 0:
                return androidx.room.L.p(this, super.getDefaultViewModelProviderFactory());
            default:
                return androidx.room.L.p(this, super.getDefaultViewModelProviderFactory());
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        switch (this.variant) {
            case 0:
                super.onCreate(bundle);
                // This is skipped unless the application implements E6.b_2. contextHolder is then
                // left null, and onDestroy checks for that.
                if (getApplication() instanceof E6.b_2) {
                    i3.c_2 holder = getComponentManager().b();
                    this.contextHolder = holder;
                    if (holder.l()) {
                        this.contextHolder.b0 = getDefaultViewModelCreationExtras();
                        return;
                    }
                    return;
                }
                return;
            default:
                super.onCreate(bundle);
                if (getApplication() instanceof E6.b_2) {
                    i3.c_2 holder2 = getComponentManager().b();
                    this.contextHolder = holder2;
                    if (holder2.l()) {
                        this.contextHolder.b0 = getDefaultViewModelCreationExtras();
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
                // super.onDestroy runs first, and then the creation extras stored in onCreate are
                // cleared.
                super.onDestroy();
                i3.c_2 holder = this.contextHolder;
                if (holder != null) {
                    holder.b0 = null;
                    return;
                }
                return;
            default:
                super.onDestroy();
                i3.c_2 holder2 = this.contextHolder;
                if (holder2 != null) {
                    holder2.b0 = null;
                    return;
                }
                return;
        }
    }
}
