package app.di;

import app.context.ContextHolder;
import F6.d_2;
import app.support.AppHelpers;
import app.activity.ActivityComponent;
import app.auth2.NullAuthService;
import app.hilt.Observer2;
import app.binding.Binder2;
import app.lifecycle.ActivityCallbacks;

import com.elrano.mobilecho.abl.core.JavaFileHandler;

/**
 * Root component holding the application-wide holders and one provider per binding. The providers
 * differ only in the integer passed alongside this component.
 */
public final class AppComponent implements AppModule, ActivityCallbacks, Observer2, Binder2 {
    public final AppComponent self;
    public final AppHelpers appHolder;
    public final ContextHolder contextHolder;
    public final d_2 controlProvider;
    public final d_2 dispatcherProvider;
    public final d_2 cacheProvider;
    public final d_2 syncProvider;
    public final d_2 fileHandlerProvider;
    public final d_2 settingsProvider;
    public final d_2 networkProvider;
    public final d_2 executorProvider;
    public final d_2 pathProvider;
    public final d_2 prefsProvider;
    public final d_2 storeProvider;
    public final d_2 imageProvider;
    public final d_2 configProvider;
    public final d_2 mediaProvider;
    public final d_2 screenProvider;
    public final d_2 appDataProvider;
    public final d_2 statusProvider;
    public final d_2 eventBusProvider;
    public final d_2 syncClientProvider;
    public final d_2 uploadProvider;
    public final d_2 reportProvider;
    public final d_2 reportSinkProvider;
    public final d_2 adsProvider;
    // The same holder and providers under the names FactoryProvider and ServiceFactory read.
    public final AppHelpers helpers;
    public final d_2 operationManagerProvider;
    public final d_2 officeSessionProvider;
    public final d_2 entryRecorderProvider;

    /**
     * appHolder and contextHolder are assigned before any provider is created, so code run during
     * those calls already sees them. Provider fields assigned later in this constructor are still
     * null at that point.
     */
    public AppComponent(AppHelpers appHolder, ContextHolder contextHolder) {
        this.self = this;
        this.appHolder = appHolder;
        this.contextHolder = contextHolder;
        // The indices are not in field order: dispatcherProvider is 0 and controlProvider is 1.
        // Keep each number with its field, since the index is the only argument that differs
        // between these calls.
        this.controlProvider = ArgLogger.d(this, 1);
        this.dispatcherProvider = ArgLogger.d(this, 0);
        this.cacheProvider = ArgLogger.d(this, 3);
        this.syncProvider = ArgLogger.d(this, 4);
        this.fileHandlerProvider = ArgLogger.d(this, 5);
        this.settingsProvider = ArgLogger.d(this, 7);
        this.networkProvider = ArgLogger.d(this, 6);
        this.executorProvider = ArgLogger.d(this, 11);
        this.pathProvider = ArgLogger.d(this, 10);
        this.prefsProvider = ArgLogger.d(this, 13);
        this.storeProvider = ArgLogger.d(this, 12);
        this.imageProvider = ArgLogger.d(this, 14);
        this.configProvider = ArgLogger.d(this, 9);
        this.mediaProvider = ArgLogger.d(this, 8);
        this.screenProvider = ArgLogger.d(this, 2);
        this.appDataProvider = ArgLogger.d(this, 16);
        this.statusProvider = ArgLogger.d(this, 15);
        this.eventBusProvider = ArgLogger.d(this, 17);
        this.syncClientProvider = ArgLogger.d(this, 18);
        this.uploadProvider = ArgLogger.d(this, 19);
        this.reportProvider = ArgLogger.d(this, 20);
        this.reportSinkProvider = ArgLogger.d(this, 21);
        this.adsProvider = ArgLogger.d(this, 22);
        this.helpers = appHolder;
        this.operationManagerProvider = eventBusProvider;
        this.officeSessionProvider = syncClientProvider;
        this.entryRecorderProvider = uploadProvider;
    }

    /**
     * Every call builds a new ActivityComponent with its own NullAuthService. Only the file
     * handler comes from this component. The cast throws ClassCastException if fileHandlerProvider
     * yields anything other than a JavaFileHandler.
     */
    public final ActivityComponent createSession() {
        return new ActivityComponent(new NullAuthService(), (JavaFileHandler) this.fileHandlerProvider.get());
    }
}
