/*
 * Provides application-level objects by a fixed index from 0 to 22. get() switches on the index
 * and either constructs a new object from the AppComponent's provider fields and application
 * context, or returns an existing shared one such as DelegatingDispatcher.INSTANCE,
 * OperationManager.instance or a ServiceRegistry field. An index outside 0 to 22 throws
 * AssertionError, and unlike FactoryProvider, get() has no catch around the switch.
 */
package app.di;

import app.auth.AuthService;
import app.auth.HttpsConnectionOpener;
import app.auth.SslHttpsConnectionOpener;
import app.clientcert.AndroidClientCertManager;
import app.clientcert.AndroidKeyStoreHolder;
import app.clientcert.KeyStoreKeyManagerProvider;
import app.clientcert.NullKeyManagerProvider;
import app.clientcert.SslBackendSelector;
import app.devicecontrol.ControlSession;
import app.devicecontrol.EntryRecorder;
import app.net.errors.ErrorHandler;
import app.net.errors.RequestCompleter;
import app.support.AppHelpers;
import abl.sync.OperationManager;
import async.dispatch.DelegatingDispatcher;
import async.dispatch.Dispatcher;
import app.policy.PolicyCache;
import events.EventBridge;
import net.openid.appauth.connectivity.ConnectionBuilder;
import app.session.OfficeSessionState;
import dagger.internal.Provider;
import api.ApiService;
import services.ManagementService;
import services.ServiceRegistry;
import component.AuthSession;
import dagger.internal.Preconditions;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrano.mobilecho.abl.core.JavaControl;
import com.elrano.mobilecho.abl.core.JavaFileHandler;
import com.elrano.mobilecho.abl.core.JavaNetworkOpMgr;
import com.elrano.mobilecho.abl.core.JavaSettings;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ServiceFactory implements Provider {
    public final AppComponent app;
    public final int index;

    public ServiceFactory(AppComponent appComponent, int index) {
        this.app = appComponent;
        this.index = index;
    }

    @Override
    public final Object get() {
        AppComponent appComponent = this.app;
        int index = this.index;
        switch (index) {
            case 0:
                return new ControlSession((JavaControl) appComponent.controlProvider.get());
            case 1:
                return new JavaControl();
            case 2:
                {
                    // RequestCompleter gets four arguments: a network operation manager, an
                    // Executor from syncProvider, a new AppHelpers and an ErrorHandler over both
                    // HTTPS openers.
                    JavaNetworkOpMgr networkOpMgr = (JavaNetworkOpMgr) appComponent.cacheProvider.get();
                    Executor executor = (Executor) appComponent.syncProvider.get();
                    AuthSession session = appComponent.createSession();
                    new EventBridge(session);
                    AppHelpers helpers = new AppHelpers();
                    // networkProvider is cast to HttpsConnectionOpener here and to
                    // ConnectionBuilder in case 15 and in the ChannelClient binding. The object
                    // it yields must be of both types, or one of the casts throws
                    // ClassCastException.
                    HttpsConnectionOpener httpsOpener = (HttpsConnectionOpener) appComponent.networkProvider.get();
                    SslHttpsConnectionOpener sslOpener = (SslHttpsConnectionOpener) appComponent.mediaProvider.get();
                    ErrorHandler errorHandler = new ErrorHandler(httpsOpener, sslOpener, 0);
                    return new RequestCompleter(networkOpMgr, executor, helpers, errorHandler);
                }
            case 3:
                return new JavaNetworkOpMgr();
            case 4:
                {
                    AppHelpers helpers = appComponent.appHolder;
                    // The pool size is the processor count at call time, so 8 available processors
                    // give 8 threads, and each get() creates another pool.
                    ExecutorService service = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
                    return service;
                }
            case 5:
                return new JavaFileHandler();
            case 6:
                // HttpsConnectionOpener needs only the settings object, while
                // SslHttpsConnectionOpener in case 8 also needs the backend selector from
                // configProvider.
                return new HttpsConnectionOpener((JavaSettings) appComponent.settingsProvider.get());
            case 7:
                {
                    Context context = appComponent.contextHolder.context;
                    Preconditions.checkNotNullFromProvides(context);
                    // JavaSettings is built over the application context, which must be non-null
                    // or the check above throws.
                    return new JavaSettings(context);
                }
            case 8:
                return new SslHttpsConnectionOpener((JavaSettings) appComponent.settingsProvider.get(), (SslBackendSelector) appComponent.configProvider.get());
            case 9:
                // SslBackendSelector combines the client certificate manager, the key store key
                // manager provider, the null key manager provider and the shared preferences, in
                // that argument order.
                return new SslBackendSelector((AndroidClientCertManager) appComponent.pathProvider.get(), (KeyStoreKeyManagerProvider) appComponent.storeProvider.get(), (NullKeyManagerProvider) appComponent.imageProvider.get(), (SharedPreferences) appComponent.executorProvider.get());
            case 10:
                {
                    Context context = appComponent.contextHolder.context;
                    Preconditions.checkNotNullFromProvides(context);
                    return new AndroidClientCertManager(context, (SharedPreferences) appComponent.executorProvider.get());
                }
            case 11:
                {
                    AppHelpers helpers = appComponent.appHolder;
                    Context context = appComponent.contextHolder.context;
                    Preconditions.checkNotNullFromProvides(context);
                    // Mode 0 is Context.MODE_PRIVATE. Android returns the same preferences object
                    // for the same name, so every call reaches the one "application" file.
                    SharedPreferences sharedPreferences = context.getSharedPreferences("application", 0);
                    return sharedPreferences;
                }
            case 12:
                return new KeyStoreKeyManagerProvider((AndroidKeyStoreHolder) appComponent.prefsProvider.get());
            case 13:
                return new AndroidKeyStoreHolder();
            case 14:
                {
                    NullKeyManagerProvider keyManagerProvider = new NullKeyManagerProvider();
                    // pending is set after construction, so the first TLS setup builds its socket
                    // factory.
                    keyManagerProvider.pending = true;
                    return keyManagerProvider;
                }
            case 15:
                {
                    Context context = appComponent.contextHolder.context;
                    Preconditions.checkNotNullFromProvides(context);
                    AuthSession session = appComponent.createSession();
                    ConnectionBuilder connectionOpener = (ConnectionBuilder) appComponent.networkProvider.get();
                    Dispatcher dispatcher = (Dispatcher) appComponent.appDataProvider.get();
                    // AuthService receives a new session from createSession on each call, along
                    // with the objects from the opener and dispatcher providers.
                    return new AuthService(context, session, connectionOpener, dispatcher);
                }
            case 16:
                {
                    AppHelpers helpers = appComponent.appHolder;
                    // Returns the same shared instance on every call, and nothing is constructed.
                    return DelegatingDispatcher.INSTANCE;
                }
            case 17:
                {
                    AppHelpers helpers = appComponent.appHolder;
                    OperationManager operationManager = OperationManager.instance;
                    // The static field is read at call time, so get() returns whatever it holds
                    // then, null included.
                    return operationManager;
                }
            case 18:
                // OfficeSessionState wraps the ControlSession that dispatcherProvider yields.
                return new OfficeSessionState((ControlSession) appComponent.dispatcherProvider.get());
            case 19:
                return new EntryRecorder();
            case 20:
                {
                    AppHelpers helpers = appComponent.appHolder;
                    ApiService appPasswordService = ServiceRegistry.instance.appPasswordService;
                    // As in case 17, this reads a field of a shared instance at call time instead
                    // of building a service.
                    return appPasswordService;
                }
            case 21:
                {
                    AppHelpers helpers = appComponent.appHolder;
                    ManagementService managementService = ServiceRegistry.instance.managementService;
                    return managementService;
                }
            case 22:
                {
                    Context context = appComponent.contextHolder.context;
                    Preconditions.checkNotNullFromProvides(context);
                    // PolicyCache is built over the checked application context.
                    return new PolicyCache(context);
                }
            default:
                // The AssertionError message is the unmatched index.
                throw new AssertionError(index);
        }
    }
}
