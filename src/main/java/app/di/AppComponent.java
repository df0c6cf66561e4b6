/*
 * Serves as the application-level container whose public fields other code reads directly. It
 * keeps the given AppHelpers and ContextHolder, and creates one provider per field by passing
 * itself and a distinct index from 0 to 22 to ScopedBindings.provider. Callers get an object by
 * calling get() on a provider field and casting the result, as createSession does with the file
 * handler.
 */
package app.di;

import app.context.ContextHolder;
import dagger.internal.Provider;
import app.support.AppHelpers;
import component.AuthSession;
import app.auth.NullAuthService;
import app.hilt.ApplicationEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import app.lifecycle.ActivityCallbacks;

import com.elrano.mobilecho.abl.core.JavaFileHandler;

/**
 * Besides the constructor, createSession is its one method. Every dependency is reached through
 * the public final fields below.
 */
public final class AppComponent implements BaseApplication_GeneratedInjector, ActivityCallbacks, ApplicationEntryPoint, GeneratedComponent {
    /**
     * Refers back to this same instance. It is the first field the constructor assigns.
     */
    public final AppComponent self;
    public final AppHelpers appHolder;
    public final ContextHolder contextHolder;
    public final Provider controlProvider;
    public final Provider dispatcherProvider;
    public final Provider cacheProvider;
    public final Provider syncProvider;
    public final Provider fileHandlerProvider;
    public final Provider settingsProvider;
    public final Provider networkProvider;
    public final Provider executorProvider;
    public final Provider pathProvider;
    public final Provider prefsProvider;
    public final Provider storeProvider;
    public final Provider imageProvider;
    public final Provider configProvider;
    public final Provider mediaProvider;
    public final Provider screenProvider;
    public final Provider appDataProvider;
    public final Provider statusProvider;
    public final Provider eventBusProvider;
    public final Provider syncClientProvider;
    public final Provider uploadProvider;
    public final Provider reportProvider;
    public final Provider reportSinkProvider;
    public final Provider adsProvider;

    /**
     * Neither argument is checked for null. Each provider receives a reference to this component
     * while the constructor is still running, so any field assigned later in the constructor is
     * still null at that moment.
     */
    public AppComponent(AppHelpers appHolder, ContextHolder contextHolder) {
        this.self = this;
        this.appHolder = appHolder;
        this.contextHolder = contextHolder;
        // The indices are not in field order. Only the number passed alongside this component
        // tells the providers apart, so swapping two indices swaps what those two fields return.
        this.controlProvider = ScopedBindings.provider(this, 1);
        this.dispatcherProvider = ScopedBindings.provider(this, 0);
        this.cacheProvider = ScopedBindings.provider(this, 3);
        this.syncProvider = ScopedBindings.provider(this, 4);
        this.fileHandlerProvider = ScopedBindings.provider(this, 5);
        this.settingsProvider = ScopedBindings.provider(this, 7);
        this.networkProvider = ScopedBindings.provider(this, 6);
        this.executorProvider = ScopedBindings.provider(this, 11);
        this.pathProvider = ScopedBindings.provider(this, 10);
        this.prefsProvider = ScopedBindings.provider(this, 13);
        this.storeProvider = ScopedBindings.provider(this, 12);
        this.imageProvider = ScopedBindings.provider(this, 14);
        this.configProvider = ScopedBindings.provider(this, 9);
        this.mediaProvider = ScopedBindings.provider(this, 8);
        this.screenProvider = ScopedBindings.provider(this, 2);
        this.appDataProvider = ScopedBindings.provider(this, 16);
        this.statusProvider = ScopedBindings.provider(this, 15);
        this.eventBusProvider = ScopedBindings.provider(this, 17);
        this.syncClientProvider = ScopedBindings.provider(this, 18);
        this.uploadProvider = ScopedBindings.provider(this, 19);
        this.reportProvider = ScopedBindings.provider(this, 20);
        this.reportSinkProvider = ScopedBindings.provider(this, 21);
        this.adsProvider = ScopedBindings.provider(this, 22);
    }

    /**
     * Every call builds a new AuthSession with its own NullAuthService. Only the file
     * handler comes from this component. The cast throws ClassCastException if fileHandlerProvider
     * yields anything other than a JavaFileHandler.
     */
    public final AuthSession createSession() {
        return new AuthSession(new NullAuthService(), (JavaFileHandler) this.fileHandlerProvider.get());
    }
}
