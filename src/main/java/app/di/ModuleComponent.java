/*
 * Module-level dependency component built from an AppComponent. Its constructor creates eighteen
 * FactoryProvider instances with group 1 and indices 0 to 17, each wrapped by
 * CachedProviders.cache and kept in a field. FactoryProvider's group-1 bindings read these fields
 * back to resolve each other. createDispatcher and buildReportSender assemble two helper objects
 * that the FileEditPresenter binding passes to its constructor, and both read the AppComponent's
 * providers and this component's own providers.
 */
package app.di;

import android.content.Context;

import dagger.internal.Preconditions;

import app.editor.FileViewerParts;
import com.elrano.mobilecho.abl.core.JavaFileHandler;

import app.device.NodeBrowserPresenter;
import app.edit.EditManager;
import app.hilt.ActivityInjector;
import app.hilt.FragmentInjector;
import app.icon.IconMapper;
import app.support.AppHelpers;
import app.browser.EditMenuItems;
import dagger.hilt.internal.GeneratedComponent;
import app.context.ContextHolder;
import app.menu.MenuController;
import provide.CachedProviders;
import dagger.internal.Provider;

public final class ModuleComponent implements ActivityInjector, FragmentInjector, GeneratedComponent {
    public final ModuleComponent self = this;
    public final AppComponent app;
    public final Provider tracerProvider;
    public final Provider watcherProvider;
    public final Provider pipelineProvider;
    public final Provider registryProvider;
    public final Provider sessionProvider;
    public final Provider storageProvider;
    public final Provider fileProvider;
    public final Provider mapperProvider;
    public final Provider queueProvider;
    public final Provider dispatchProvider;
    public final Provider notifierProvider;
    public final Provider uploaderProvider;
    public final Provider workerProvider;
    public final Provider repositoryProvider;
    public final Provider cacheProvider;
    public final Provider keyProvider;
    public final Provider agentProvider;
    public final Provider clientProvider;

    public ModuleComponent(AppComponent appComponent) {
        this.app = appComponent;
        // The index per field fixes the object built: tracer 0 RetainedLifecycleImpl, mapper 1
        // ControllerHub, pipeline 2 FileEditPresenter, watcher 3 ImportRepository, session
        // 4 NodeBrowserPresenter, registry 5 MessageToaster, file 6 NodeSectionBuilder, storage 7
        // DeviceNodeHandler, queue 8 EditManager, notifier 9 DeviceCommandHandler, dispatch 10
        // FeedbackDispatcher, worker 11 ImportController, uploader 12 LocationState, cache 13
        // LiveDataHolder, repository 14 ImportStateStore, agent 15 SyncController, key 16
        // EditStateController, client 17 ChannelClient.
        this.tracerProvider = CachedProviders.cache(new FactoryProvider(appComponent, this, 0, 1));
        this.watcherProvider = CachedProviders.cache(new FactoryProvider(appComponent, this, 3, 1));
        // The field names do not follow the built types, so trace each index into
        // FactoryProvider's group-1 switch. pipeline is index 2 (NodeSectionBuilder), registry 5
        // (StateHolder), session 4 (NodeBrowserPresenter), storage 7 (MessageToaster) and file 6
        // (FeedbackDispatcher).
        this.pipelineProvider = CachedProviders.cache(new FactoryProvider(appComponent, this, 2, 1));
        this.registryProvider = CachedProviders.cache(new FactoryProvider(appComponent, this, 5, 1));
        this.sessionProvider = CachedProviders.cache(new FactoryProvider(appComponent, this, 4, 1));
        this.storageProvider = CachedProviders.cache(new FactoryProvider(appComponent, this, 7, 1));
        this.fileProvider = CachedProviders.cache(new FactoryProvider(appComponent, this, 6, 1));
        // mapper is index 1 (NodeListViewModel), queue 8 (EditManager), dispatch 10
        // (FileEditPresenter), notifier 9 (SyncController), uploader 12 (LocationState) and worker
        // 11 (DeviceNodeHandler).
        this.mapperProvider = CachedProviders.cache(new FactoryProvider(appComponent, this, 1, 1));
        this.queueProvider = CachedProviders.cache(new FactoryProvider(appComponent, this, 8, 1));
        this.dispatchProvider = CachedProviders.cache(new FactoryProvider(appComponent, this, 10, 1));
        this.notifierProvider = CachedProviders.cache(new FactoryProvider(appComponent, this, 9, 1));
        this.uploaderProvider = CachedProviders.cache(new FactoryProvider(appComponent, this, 12, 1));
        this.workerProvider = CachedProviders.cache(new FactoryProvider(appComponent, this, 11, 1));
        // repository is index 14 (LiveDataHolder), cache 13 (ImportController), key 16
        // (EditStateController), agent 15 (ControllerHub) and client 17 (AuthResultHandler).
        this.repositoryProvider = CachedProviders.cache(new FactoryProvider(appComponent, this, 14, 1));
        this.cacheProvider = CachedProviders.cache(new FactoryProvider(appComponent, this, 13, 1));
        this.keyProvider = CachedProviders.cache(new FactoryProvider(appComponent, this, 16, 1));
        this.agentProvider = CachedProviders.cache(new FactoryProvider(appComponent, this, 15, 1));
        this.clientProvider = CachedProviders.cache(new FactoryProvider(appComponent, this, 17, 1));
    }

    /**
     * Builds the MenuController for the FileEditPresenter binding from four parts: an IconMapper
     * over the application's file handler, a ContextHolder with code 8, EditMenuItems over the
     * EditManager with code 1, and the raw context as target. The context is read and checked
     * twice, once per use. Resolving queueProvider builds EditManager, which resolves
     * sessionProvider, so neither of those bindings may call this method.
     */
    public static MenuController createDispatcher(ModuleComponent moduleComponent) {
        AppComponent app = moduleComponent.app;
        IconMapper iconMapper = new IconMapper((JavaFileHandler) app.fileHandlerProvider.get());
        Context holderContext = app.contextHolder.context;
        Preconditions.checkNotNullFromProvides(holderContext);
        ContextHolder contextHolder = new ContextHolder(8, holderContext);
        EditManager editManager = (EditManager) moduleComponent.queueProvider.get();
        EditMenuItems editMenuItems = new EditMenuItems(editManager, 1);
        Context context = app.contextHolder.context;
        Preconditions.checkNotNullFromProvides(context);
        MenuController menuController = new MenuController();
        menuController.first = iconMapper;
        menuController.second = contextHolder;
        menuController.third = editMenuItems;
        menuController.target = context;
        return menuController;
    }

    /**
     * Returns a new FileViewerParts each call, with a fresh AppHelpers rather than app.appHolder.
     * It resolves sessionProvider, so the NodeBrowserPresenter binding must not call it.
     */
    public final FileViewerParts buildReportSender() {
        return new FileViewerParts((JavaFileHandler) this.app.fileHandlerProvider.get(), (NodeBrowserPresenter) this.sessionProvider.get(), new AppHelpers());
    }
}
