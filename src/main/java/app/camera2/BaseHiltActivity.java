package app.camera2;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.sharing.ActivityInjector;
import com.elrano.mobilecho.app.activity.FirstRunActivity;

public abstract class BaseHiltActivity extends BaseSessionActivity implements E6.b_2 {
    public volatile C6.b_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public i3.c_2 contextHolder;

    public BaseHiltActivity() {
        // The cast makes construction throw for any subclass that is not a FirstRunActivity. The
        // listener is added in the constructor so it is in place before a context is available.
        addOnContextAvailableListener(new ActivityInjector((FirstRunActivity) this, 6));
    }

    public final C6.b_2 getComponentManager() {
        // Double-checked locking so the manager is created only once.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new C6.b_2((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object Z() {
        return getComponentManager().Z();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return androidx.room.L.p(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only when the application implements E6.b_2. Otherwise
        // contextHolder stays null, which onDestroy allows for.
        if (getApplication() instanceof E6.b_2) {
            i3.c_2 holder = getComponentManager().b();
            this.contextHolder = holder;
            if (holder.l()) {
                this.contextHolder.b0 = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This drops the creation extras stored in onCreate, so the holder no longer references
        // them once destroyed.
        i3.c_2 holder = this.contextHolder;
        if (holder != null) {
            holder.b0 = null;
        }
    }
}
