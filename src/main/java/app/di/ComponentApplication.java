/*
 * Performs one-time field injection into the BaseApplication fields the first time onCreate runs,
 * then calls the platform onCreate. The generated component is taken from componentHolder, and the
 * configuration, the service map and the storage are filled from its providers. The injected flag
 * keeps the injection from running twice. generatedComponent forwards to the same holder, so
 * outside callers and onCreate read from one source.
 */
package app.di;

import android.app.Application;
import android.content.SharedPreferences;

import app.auth.NullAuthService;
import app.devicecontrol.ControlSession;
import app.hilt.FragmentComponentManager;
import app.callback.ActivityComponent;

import com.elrano.mobilecho.abl.app.BaseApplication;
import com.elrano.mobilecho.abl.core.JavaCoreService;
import com.elrano.mobilecho.abl.core.JavaCoreServiceName;

import java.util.Collections;
import java.util.Map;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ComponentApplication extends Application implements GeneratedComponentManager {

    public final FragmentComponentManager componentHolder;
    public boolean injected;

    @Override
    public final Object generatedComponent() {
        return componentHolder.generatedComponent();
    }

    public ComponentApplication() {
        injected = false;
        componentHolder = new FragmentComponentManager(new ActivityComponent(9, this));
    }

    @Override
    public void onCreate() {
        // The flag is set before any provider is touched, so a nested call to onCreate during
        // injection skips the block instead of injecting again.
        if (!injected) {
            injected = true;

            AppComponent appComponent = (AppComponent) (BaseApplication_GeneratedInjector) componentHolder.generatedComponent();
            // The cast means a concrete subclass must also be a BaseApplication, or
            // ClassCastException is thrown here.
            BaseApplication app = (BaseApplication) this;
            app.configuration = (ControlSession) appComponent.dispatcherProvider.get();
            // Seven entries follow, one per JavaCoreServiceName key, and a repeated key would
            // replace the earlier value.
            MapBuilder builder = new MapBuilder(7);
            Map map = builder.contributions;
            map.put(JavaCoreServiceName.NETWORK_REQUEST_MGR, (JavaCoreService) appComponent.screenProvider.get());
            map.put(JavaCoreServiceName.CONTROL, (JavaCoreService) appComponent.controlProvider.get());
            map.put(JavaCoreServiceName.FILE_HANDLER, (JavaCoreService) appComponent.fileHandlerProvider.get());
            map.put(JavaCoreServiceName.NETWORK_OP_MGR, (JavaCoreService) appComponent.cacheProvider.get());
            map.put(JavaCoreServiceName.SETTINGS, (JavaCoreService) appComponent.settingsProvider.get());

            // This entry is a fresh NullAuthService instead of a provider result.
            map.put(JavaCoreServiceName.O_AUTH_STORE, new NullAuthService());

            map.put(JavaCoreServiceName.O_AUTH_REFRESH_MANAGER, (JavaCoreService) appComponent.statusProvider.get());
            // The entries above make the map non-empty, so the unmodifiable wrapper is what
            // app.services receives.
            app.services = map.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(map);
            app.storage = new ActivityComponent(0, (SharedPreferences) appComponent.executorProvider.get());
        }
        // Platform onCreate runs on every call, whether or not injection happened.
        super.onCreate();
    }
}
