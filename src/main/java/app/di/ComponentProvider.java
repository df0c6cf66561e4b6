/*
 * Builds one object per get() call, choosing what to build by a case index that is fixed at
 * construction. Dependencies come from three components: the application-level AppComponent, a
 * parent ModuleComponent and an owning ViewModelComponent, whose appComponent and sessionComponent
 * fields are read as well. Each case calls get() on the providers it needs, casts each result to
 * the expected type, and wraps some in small helper objects that take a numeric mode argument. It
 * then returns a newly constructed instance. The class holds no state beyond its four final
 * fields, and an index outside 0 to 31 ends in an AssertionError.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import app.clientcert.SslBackendSelector;
import app.clientcert.AndroidClientCertManager;
import app.auth.HttpsConnectionOpener;
import app.auth.SslHttpsConnectionOpener;
import app.auth.AuthResultHandler;
import app.auth.AuthFlowAction;
import app.auth.AuthWrapper;
import app.enroll.EnrollViewModel;
import app.enroll.FirstRunViewModel;
import app.enroll.LoginViewModel;
import app.enrollment.presenter.AppPolicyViewModel;
import app.enrollment.presenter.LinkHandler;
import app.net.errors.NetworkErrorMapper;
import app.net.errors.ErrorHandler;
import app.sharing.AblDeviceSession;
import app.sharing.AddressSplitter;
import app.sharing.RecipientJoiner;
import app.sharing.ExecutorQueue;
import app.sharing.SharingSettingsHolder;
import app.sharing.SendUseCase;
import app.sharing.SharingViewModel;
import app.clipboard.ClipboardSessionViewModel;
import app.clipboard.ClipboardOperationsViewModel;
import app.viewmodel.LoadStateViewModel;
import app.viewmodel.SyncViewModel;
import app.node.DataSourceHolder;
import app.node.NodeViewModel;
import app.node.MainViewModel;
import app.node.NodeFeedbackHandler;
import app.dialog.CancellableRequest;
import app.dialog.DialogHandler;
import app.sync.SyncController;
import app.nodes.NodeListViewModel;
import app.device.NodeBrowserPresenter;
import app.editor.StateHolder;
import app.editor.ControllerHub;
import app.editor.FileEditPresenter;
import app.sync.FeedbackDispatcher;
import app.edit.EditManager;
import app.edit.EditStateController;
import app.devices.DeviceNodeHandler;
import app.importstate.ImportController;
import app.importstate.LiveDataHolder;
import app.office.events.OfficeEventAdapter;
import app.browser.EditMenuItems;
import app.browser.NodeActionsViewModel;
import app.browser.EditViewModel;
import app.browser.OperationMenuViewModel;
import app.browser.ActionFilterViewModel;
import app.browser.FileHandlerViewModel;
import app.browser.SyncSettingsViewModel;
import app.command.handlers.ExecutorListenerPair;
import app.command.handlers.OperationHandler;
import app.coroutine.NewServerEditState;
import app.coroutine.ExistingServerEditState;
import app.coroutine.SyncManagerHolder;
import app.coroutine.MenuManagerHolder;
import app.dialogs.DataSourceViewModel;
import app.settings.SettingsViewModel;
import app.filelist.PreferenceModel;
import app.tree.TreePresenter;
import app.icon.IconMapper;
import app.support.AppHelpers;
import viewmodel.ManagementViewModel;
import abl.sync.Dispatcher;
import abl.sync.OperationManager;
import app.policy.PolicyCache;
import app.request.ImportModel;
import app.importing.ImportRepository;
import importevents.ImportEventFactory;
import app.common.ValueTriple;
import connection.AblConnection;
import app.context.ContextHolder;
import app.menu.MenuController;
import dagger.internal.Provider;
import dagger.internal.Preconditions;
import app.coroutine.UniqueServerNameFinder;
import api.ApiService;
import services.ManagementService;

import com.elrano.mobilecho.abl.core.JavaControl;
import com.elrano.mobilecho.abl.core.JavaFileHandler;
import com.elrano.mobilecho.abl.core.JavaSettings;

import android.content.Context;

/**
 * An instance always builds the same kind of object, because caseIndex never changes after
 * construction. Different bindings need separate instances with different indices.
 */
public final class ComponentProvider implements Provider {
    /**
     * Application-level component. Some cases read providers from it directly, while others reach
     * app-level providers through owner.appComponent or parent.app, and nothing here requires
     * those routes to lead to the same object.
     */
    public final AppComponent component;
    /**
     * Module-level component that supplies most per-session pieces, such as queueProvider,
     * notifierProvider, mapperProvider, sessionProvider and watcherProvider.
     */
    public final ModuleComponent parent;
    /**
     * Owning component. Besides its own menu-controller factories, its appComponent and
     * sessionComponent fields serve as a second route to app-level and module-level providers.
     */
    public final ViewModelComponent owner;
    /**
     * Selects the branch taken in get(). Valid values run from 0 to 31.
     */
    public final int caseIndex;

    /**
     * Stores the four arguments without null checks. A null component only fails later, when a
     * case that reads it runs.
     */
    public ComponentProvider(AppComponent component, ModuleComponent parent, ViewModelComponent owner, int caseIndex) {
        this.component = component;
        this.parent = parent;
        this.owner = owner;
        this.caseIndex = caseIndex;
    }

    // Builds the binding selected by caseIndex from the app, module and owner components.
    @Override
    public final Object get() {
        // Each field is copied into a local once, and the cases refer to these locals. The values
        // cannot change during the call.
        AppComponent component = this.component;
        ViewModelComponent owner = this.owner;
        ModuleComponent parent = this.parent;
        int caseIndex = this.caseIndex;
        switch (caseIndex) {
            // Reads the file handler through owner.appComponent rather than the component field,
            // then wraps it in a new UniqueServerNameFinder. Each call therefore yields a fresh
            // NewServerEditState with its own finder.
            case 0: {
                JavaFileHandler javaFileHandler = (JavaFileHandler) owner.appComponent.fileHandlerProvider.get();
                UniqueServerNameFinder serverNameFinder = new UniqueServerNameFinder(javaFileHandler);
                return new NewServerEditState(serverNameFinder);
            }
            // Three of the five arguments come from parent providers, and the settings come from
            // the app component. The menu controller is built fresh by a static factory on
            // ViewModelComponent rather than fetched from a provider.
            case 1: {
                MenuController menuController = ViewModelComponent.createNodeMenuController(owner);
                EditManager editManager = (EditManager) parent.queueProvider.get();
                SyncController syncController = (SyncController) parent.notifierProvider.get();
                NodeListViewModel nodeListViewModel = (NodeListViewModel) parent.mapperProvider.get();
                JavaSettings javaSettings = (JavaSettings) component.settingsProvider.get();
                return new SyncSettingsViewModel(menuController, editManager, syncController, nodeListViewModel, javaSettings);
            }
            // The report provider's result is cast to ApiService and the report-sink result to
            // ManagementService. If either binding yields another type, the cast throws
            // ClassCastException before the view model exists.
            case 2: {
                ApiService managementService = (ApiService) component.reportProvider.get();
                ManagementService managementRepository = (ManagementService) component.reportSinkProvider.get();
                return new ManagementViewModel(managementService, managementRepository);
            }
            // Creates a new AppHelpers for this view model instead of reusing the appHolder that
            // AppComponent keeps.
            case 3: {
                MenuController newMenuController = ViewModelComponent.createNodeMenuController(owner);
                AppHelpers appHelpers = new AppHelpers();
                JavaFileHandler javaFileHandler2 = (JavaFileHandler) component.fileHandlerProvider.get();
                return new FileHandlerViewModel(newMenuController, appHelpers, javaFileHandler2);
            }
            // Session-level pieces come from two sources. The listener pair's Dispatcher comes
            // from owner.sessionComponent, while the queue, presenter, worker, cache and
            // repository come from parent. The pair is built with mode 2.
            case 4: {
                EditManager editManager2 = (EditManager) parent.queueProvider.get();
                MenuController newMenuController2 = ViewModelComponent.createNodeMenuController(owner);
                NodeBrowserPresenter nodeBrowserPresenter = (NodeBrowserPresenter) parent.sessionProvider.get();
                MenuController dispatcher = ModuleComponent.createDispatcher(parent);
                DeviceNodeHandler deviceNodeHandler = (DeviceNodeHandler) parent.workerProvider.get();
                OperationManager operationManager = (OperationManager) owner.appComponent.eventBusProvider.get();
                Dispatcher dispatcher2 = (Dispatcher) owner.sessionComponent.watcherProvider.get();
                // ExecutorListenerPair always takes the event-bus OperationManager first, the
                // watcher Dispatcher second and a mode number last. Every case that builds one
                // follows this order.
                ExecutorListenerPair newOperationListener = new ExecutorListenerPair(operationManager, dispatcher2, 2);
                ImportController importController = (ImportController) parent.cacheProvider.get();
                LiveDataHolder liveDataHolder = (LiveDataHolder) parent.repositoryProvider.get();
                return new ClipboardSessionViewModel(editManager2, newMenuController2, nodeBrowserPresenter, dispatcher, deviceNodeHandler, newOperationListener, importController, liveDataHolder);
            }
            case 5: {
                JavaFileHandler javaFileHandler3 = (JavaFileHandler) component.fileHandlerProvider.get();
                return new ExistingServerEditState(javaFileHandler3);
            }
            // Cases 6 and 7 build identical inputs and differ only in the view model type they
            // return. EditMenuItems wraps the queue of owner.sessionComponent, while the third
            // argument is the queue of parent, so two EditManager sources are involved.
            case 6: {
                EditManager editManager3 = (EditManager) owner.sessionComponent.queueProvider.get();
                EditMenuItems editMenuItems = new EditMenuItems(editManager3, 0);
                ImportEventFactory importEventFactory = new ImportEventFactory(4);
                EditManager editManager4 = (EditManager) parent.queueProvider.get();
                return new OperationMenuViewModel(editMenuItems, importEventFactory, editManager4);
            }
            case 7: {
                EditManager editManager5 = (EditManager) owner.sessionComponent.queueProvider.get();
                EditMenuItems editMenuItems2 = new EditMenuItems(editManager5, 0);
                ImportEventFactory importEventFactory2 = new ImportEventFactory(4);
                EditManager editManager6 = (EditManager) parent.queueProvider.get();
                return new ActionFilterViewModel(editMenuItems2, importEventFactory2, editManager6);
            }
            // Builds the largest view model, whose sixteen arguments must stay in the order the
            // NodeActionsViewModel constructor expects. eventBusProvider is asked three times:
            // once for each ExecutorListenerPair, with modes 1 and 3, and once for an
            // OperationHandler with mode 0.
            case 8: {
                MenuController newMenuController3 = ViewModelComponent.createNodeMenuController(owner);
                EditManager editManager7 = (EditManager) parent.queueProvider.get();
                // This presenter comes from parent and is passed as it is. The presenter from
                // owner.sessionComponent is instead wrapped twice just below.
                FileEditPresenter fileEditPresenter = (FileEditPresenter) parent.dispatchProvider.get();
                ModuleComponent moduleComponent = owner.sessionComponent;
                FileEditPresenter fileEditPresenter2 = (FileEditPresenter) moduleComponent.dispatchProvider.get();
                OfficeEventAdapter officeEventAdapter = new OfficeEventAdapter(fileEditPresenter2);
                // The outer adapter wraps the inner one, which wraps the session-level
                // FileEditPresenter. This gives two layers of OfficeEventAdapter around that
                // presenter.
                OfficeEventAdapter officeEventAdapter2 = new OfficeEventAdapter(officeEventAdapter);
                NodeBrowserPresenter nodeBrowserPresenter2 = (NodeBrowserPresenter) parent.sessionProvider.get();
                JavaSettings javaSettings2 = (JavaSettings) component.settingsProvider.get();
                JavaControl javaControl = (JavaControl) component.controlProvider.get();
                AppComponent appComponent = owner.appComponent;
                OperationManager operationManager2 = (OperationManager) appComponent.eventBusProvider.get();
                Dispatcher dispatcher3 = (Dispatcher) moduleComponent.watcherProvider.get();
                ExecutorListenerPair newOperationListener2 = new ExecutorListenerPair(operationManager2, dispatcher3, 1);
                OperationManager operationManager3 = (OperationManager) appComponent.eventBusProvider.get();
                Dispatcher dispatcher4 = (Dispatcher) moduleComponent.watcherProvider.get();
                ExecutorListenerPair newOperationListener3 = new ExecutorListenerPair(operationManager3, dispatcher4, 3);
                OperationManager operationManager4 = (OperationManager) appComponent.eventBusProvider.get();
                OperationHandler operationHandler = new OperationHandler(operationManager4, 0);
                AppHelpers appHelpers2 = new AppHelpers();
                NodeListViewModel nodeListViewModel2 = (NodeListViewModel) parent.mapperProvider.get();
                JavaFileHandler javaFileHandler4 = (JavaFileHandler) component.fileHandlerProvider.get();
                Dispatcher dispatcher5 = (Dispatcher) parent.watcherProvider.get();
                ControllerHub controllerHub = (ControllerHub) parent.agentProvider.get();
                DeviceNodeHandler deviceNodeHandler2 = (DeviceNodeHandler) parent.workerProvider.get();
                return new NodeActionsViewModel(newMenuController3, editManager7, fileEditPresenter, officeEventAdapter2, nodeBrowserPresenter2, javaSettings2, javaControl, newOperationListener2, newOperationListener3, operationHandler, appHelpers2, nodeListViewModel2, javaFileHandler4, dispatcher5, controllerHub, deviceNodeHandler2);
            }
            // The two listener pairs use modes 8 and 10 over the session watcher. configProvider
            // is cast to SslBackendSelector and pathProvider to AndroidClientCertManager, so those
            // app-level bindings must yield those types.
            case 9: {
                OperationManager operationManager5 = (OperationManager) owner.appComponent.eventBusProvider.get();
                ModuleComponent moduleComponent2 = owner.sessionComponent;
                Dispatcher dispatcher6 = (Dispatcher) moduleComponent2.watcherProvider.get();
                ExecutorListenerPair newOperationListener4 = new ExecutorListenerPair(operationManager5, dispatcher6, 8);
                OperationManager operationManager6 = (OperationManager) owner.appComponent.eventBusProvider.get();
                Dispatcher dispatcher7 = (Dispatcher) moduleComponent2.watcherProvider.get();
                ExecutorListenerPair newOperationListener5 = new ExecutorListenerPair(operationManager6, dispatcher7, 10);
                SslBackendSelector sslBackendSelector = (SslBackendSelector) component.configProvider.get();
                AndroidClientCertManager androidClientCertManager = (AndroidClientCertManager) component.pathProvider.get();
                OperationManager operationManager7 = (OperationManager) component.eventBusProvider.get();
                return new FirstRunViewModel(newOperationListener4, newOperationListener5, sslBackendSelector, androidClientCertManager, operationManager7);
            }
            // Returns the imported app.enroll.EnrollViewModel. Case 12 builds a different class
            // with the same simple name.
            case 10: {
                SslBackendSelector sslBackendSelector2 = (SslBackendSelector) component.configProvider.get();
                return new EnrollViewModel(sslBackendSelector2);
            }
            // Has the same shape as case 9, but with listener modes 9 and 11. The file handler and
            // settings are passed in place of the client certificate manager.
            case 11: {
                OperationManager operationManager8 = (OperationManager) owner.appComponent.eventBusProvider.get();
                ModuleComponent moduleComponent3 = owner.sessionComponent;
                Dispatcher dispatcher8 = (Dispatcher) moduleComponent3.watcherProvider.get();
                ExecutorListenerPair newOperationListener6 = new ExecutorListenerPair(operationManager8, dispatcher8, 9);
                OperationManager operationManager9 = (OperationManager) owner.appComponent.eventBusProvider.get();
                Dispatcher dispatcher9 = (Dispatcher) moduleComponent3.watcherProvider.get();
                ExecutorListenerPair newOperationListener7 = new ExecutorListenerPair(operationManager9, dispatcher9, 11);
                SslBackendSelector sslBackendSelector2 = (SslBackendSelector) component.configProvider.get();
                OperationManager operationManager10 = (OperationManager) component.eventBusProvider.get();
                JavaFileHandler javaFileHandler2 = (JavaFileHandler) component.fileHandlerProvider.get();
                JavaSettings javaSettings3 = (JavaSettings) component.settingsProvider.get();
                return new LoginViewModel(newOperationListener6, newOperationListener7, sslBackendSelector2, operationManager10, javaFileHandler2, javaSettings3);
            }
            // Fully qualified because the simple name EnrollViewModel already refers to the
            // imported app.enroll class used in case 10.
            case 12: {
                JavaSettings javaSettings4 = (JavaSettings) component.settingsProvider.get();
                return new app.enrollment.presenter.EnrollViewModel(javaSettings4);
            }
            // Calls clientProvider three times, once per AuthFlowAction, with modes 2, 0 and 1 in
            // argument order. Whether the three handlers are the same object depends on that
            // provider. The AuthWrapper here wraps the file handler.
            case 13: {
                AuthResultHandler authResultHandler = (AuthResultHandler) owner.sessionComponent.clientProvider.get();
                AuthFlowAction authFlowAction = new AuthFlowAction(authResultHandler, 2);
                ModuleComponent moduleComponent4 = owner.sessionComponent;
                AuthResultHandler authResultHandler2 = (AuthResultHandler) moduleComponent4.clientProvider.get();
                AuthFlowAction authFlowAction2 = new AuthFlowAction(authResultHandler2, 0);
                AuthResultHandler authResultHandler3 = (AuthResultHandler) moduleComponent4.clientProvider.get();
                AuthFlowAction authFlowAction3 = new AuthFlowAction(authResultHandler3, 1);
                JavaFileHandler javaFileHandler3 = (JavaFileHandler) owner.appComponent.fileHandlerProvider.get();
                AuthWrapper authWrapper = new AuthWrapper(javaFileHandler3);
                return new LoadStateViewModel(authFlowAction, authFlowAction2, authFlowAction3, authWrapper);
            }
            // The AuthFlowAction modes are 4, 3 and 0, in argument order. The third action's
            // handler is fetched only after the wrapper has been built.
            case 14: {
                AuthResultHandler authResultHandler4 = (AuthResultHandler) owner.sessionComponent.clientProvider.get();
                AuthFlowAction authFlowAction4 = new AuthFlowAction(authResultHandler4, 4);
                ModuleComponent moduleComponent5 = owner.sessionComponent;
                AuthResultHandler authResultHandler5 = (AuthResultHandler) moduleComponent5.clientProvider.get();
                AuthFlowAction authFlowAction5 = new AuthFlowAction(authResultHandler5, 3);
                AppComponent appComponent2 = owner.appComponent;
                HttpsConnectionOpener httpsConnectionOpener = (HttpsConnectionOpener) appComponent2.networkProvider.get();
                SslHttpsConnectionOpener sslHttpsConnectionOpener = (SslHttpsConnectionOpener) appComponent2.mediaProvider.get();
                // Unlike case 13, this wrapper holds a ValueTriple built from the network and
                // media providers plus a new NetworkErrorMapper, not the file handler.
                ErrorHandler networkErrorHandler = new ErrorHandler(httpsConnectionOpener, sslHttpsConnectionOpener, 1);
                NetworkErrorMapper networkErrorMapper = new NetworkErrorMapper();
                ValueTriple connections = new ValueTriple(networkErrorHandler, networkErrorMapper);
                AuthWrapper authWrapper2 = new AuthWrapper(connections);
                AuthResultHandler authResultHandler6 = (AuthResultHandler) moduleComponent5.clientProvider.get();
                AuthFlowAction authFlowAction6 = new AuthFlowAction(authResultHandler6, 0);
                return new SyncViewModel(authFlowAction4, authFlowAction5, authFlowAction6, authWrapper2);
            }
            // Builds an AblConnection with 23 and two listener pairs of modes 7 and 6. It then
            // builds a ContextHolder with 4 around the application context, reached through
            // parent.app.
            case 15: {
                DeviceNodeHandler deviceNodeHandler3 = (DeviceNodeHandler) parent.workerProvider.get();
                AppComponent appComponent3 = owner.appComponent;
                OperationManager operationManager11 = (OperationManager) appComponent3.eventBusProvider.get();
                ModuleComponent moduleComponent6 = owner.sessionComponent;
                Dispatcher dispatcher10 = (Dispatcher) moduleComponent6.watcherProvider.get();
                ExecutorListenerPair newOperationListener8 = new ExecutorListenerPair(operationManager11, dispatcher10, 7);
                OperationManager operationManager12 = (OperationManager) appComponent3.eventBusProvider.get();
                Dispatcher dispatcher11 = (Dispatcher) moduleComponent6.watcherProvider.get();
                ExecutorListenerPair newOperationListener9 = new ExecutorListenerPair(operationManager12, dispatcher11, 6);
                AblConnection ablConnection = new AblConnection(23, newOperationListener8, newOperationListener9);
                Context context = parent.app.contextHolder.context;
                // checkNotNullFromProvides throws NullPointerException when the app component
                // holds no context, so this view model cannot be built without one. Cases 17 and
                // 19 make the same check.
                Preconditions.checkNotNullFromProvides(context);
                ContextHolder contextHolder = new ContextHolder(4, context);
                ImportController importController2 = (ImportController) parent.cacheProvider.get();
                LiveDataHolder liveDataHolder2 = (LiveDataHolder) parent.repositoryProvider.get();
                return new ClipboardOperationsViewModel(deviceNodeHandler3, ablConnection, contextHolder, importController2, liveDataHolder2);
            }
            // Asks owner.lazyMenuController three times and casts each result to AblDeviceSession.
            // The first result goes straight to SharingViewModel, and the other two feed
            // SendUseCase objects with modes 0 and 1. Whether all three are one session depends on
            // that provider.
            case 16: {
                AblDeviceSession ablDeviceSession = (AblDeviceSession) owner.lazyMenuController.get();
                AblDeviceSession ablDeviceSession2 = (AblDeviceSession) owner.lazyMenuController.get();
                SendUseCase sendUseCase = new SendUseCase(ablDeviceSession2, 0);
                AblDeviceSession ablDeviceSession3 = (AblDeviceSession) owner.lazyMenuController.get();
                SendUseCase sendUseCase2 = new SendUseCase(ablDeviceSession3, 1);
                return new SharingViewModel(ablDeviceSession, sendUseCase, sendUseCase2);
            }
            // Builds an AblDeviceSession from scratch. The context is read and null-checked twice,
            // giving two separate ContextHolder and SharingSettingsHolder objects over the same
            // context, and both are passed to an AblConnection with 11.
            case 17: {
                Context context2 = owner.appComponent.contextHolder.context;
                Preconditions.checkNotNullFromProvides(context2);
                ContextHolder contextHolder2 = new ContextHolder(3, context2);
                SharingSettingsHolder sharingSettingsHolder = new SharingSettingsHolder(contextHolder2);
                AppComponent appComponent4 = owner.appComponent;
                Context context3 = appComponent4.contextHolder.context;
                Preconditions.checkNotNullFromProvides(context3);
                ContextHolder contextHolder3 = new ContextHolder(3, context3);
                SharingSettingsHolder sharingSettingsHolder2 = new SharingSettingsHolder(contextHolder3);
                AblConnection ablConnection2 = new AblConnection(11, sharingSettingsHolder, sharingSettingsHolder2);
                JavaFileHandler javaFileHandler4 = (JavaFileHandler) component.fileHandlerProvider.get();
                AddressSplitter addressSplitter = new AddressSplitter();
                // The RecipientJoiner gets its own new AddressSplitter. Neither object comes from
                // a provider.
                RecipientJoiner eventBridge = new RecipientJoiner(addressSplitter);
                AppHelpers appHelpers3 = new AppHelpers();
                OperationManager operationManager13 = (OperationManager) appComponent4.eventBusProvider.get();
                // Two ExecutorQueue objects over the event bus, with modes 0 and 1, are passed to
                // the session in that order.
                ExecutorQueue executorQueue = new ExecutorQueue(operationManager13, 0);
                OperationManager operationManager14 = (OperationManager) appComponent4.eventBusProvider.get();
                ExecutorQueue executorQueue2 = new ExecutorQueue(operationManager14, 1);
                return new AblDeviceSession(ablConnection2, javaFileHandler4, eventBridge, appHelpers3, executorQueue, executorQueue2);
            }
            // Assembles a CancellableRequest field by field and hands it, with the parent mapper,
            // to LinkHandler. The file handler, feedback dispatcher and session presenter are each
            // fetched several times, and each fetch goes back to the provider.
            case 18: {
                AppComponent appComponent5 = owner.appComponent;
                JavaFileHandler javaFileHandler5 = (JavaFileHandler) appComponent5.fileHandlerProvider.get();
                MenuController newMenuController4 = owner.newMenuController();
                ModuleComponent moduleComponent7 = owner.sessionComponent;
                FileEditPresenter fileEditPresenter3 = (FileEditPresenter) moduleComponent7.dispatchProvider.get();
                OfficeEventAdapter officeEventAdapter3 = new OfficeEventAdapter(fileEditPresenter3);
                FeedbackDispatcher feedbackDispatcher = (FeedbackDispatcher) moduleComponent7.fileProvider.get();
                ValueTriple nodesMenuManager = new ValueTriple(newMenuController4, officeEventAdapter3, feedbackDispatcher);
                NodeBrowserPresenter nodeBrowserPresenter3 = (NodeBrowserPresenter) moduleComponent7.sessionProvider.get();
                DataSourceHolder dataSourceHolder = new DataSourceHolder(nodeBrowserPresenter3, 1);
                FeedbackDispatcher feedbackDispatcher2 = (FeedbackDispatcher) moduleComponent7.fileProvider.get();
                JavaFileHandler dispatchFileBrowser = (JavaFileHandler) appComponent5.fileHandlerProvider.get();
                NodeBrowserPresenter nodeBrowserPresenter4 = (NodeBrowserPresenter) moduleComponent7.sessionProvider.get();
                FeedbackDispatcher feedbackDispatcher3 = (FeedbackDispatcher) moduleComponent7.fileProvider.get();
                FileEditPresenter fileEditPresenter4 = (FileEditPresenter) moduleComponent7.dispatchProvider.get();
                // The DialogHandler is built with mode 0 here, while case 23 builds it from the
                // same kind of inputs with mode 1.
                DialogHandler dialogHandler = new DialogHandler(dispatchFileBrowser, nodeBrowserPresenter4, feedbackDispatcher3, fileEditPresenter4, 0);
                JavaSettings javaSettings5 = (JavaSettings) appComponent5.settingsProvider.get();
                NodeBrowserPresenter nodeBrowserPresenter5 = (NodeBrowserPresenter) moduleComponent7.sessionProvider.get();
                // These four checks run before the CancellableRequest is created, so a null from
                // any of those providers throws before any field is set. The menu manager, data
                // source holder and dialog handler are not checked.
                Intrinsics.checkNotNullParameter(javaFileHandler5, "fileHandler");
                Intrinsics.checkNotNullParameter(feedbackDispatcher2, "userFeedbackListener");
                Intrinsics.checkNotNullParameter(javaSettings5, "settings");
                Intrinsics.checkNotNullParameter(nodeBrowserPresenter5, "dataSourceManager");
                // The constructor takes only 0. Every dependency then arrives by direct assignment
                // to a public field, not through the constructor.
                CancellableRequest cancellableRequest = new CancellableRequest(0);
                cancellableRequest.fileHandler = javaFileHandler5;
                cancellableRequest.nodesMenuManager = nodesMenuManager;
                cancellableRequest.dataSourceHolder = dataSourceHolder;
                cancellableRequest.feedbackDispatcher = feedbackDispatcher2;
                cancellableRequest.dialogState = dialogHandler;
                cancellableRequest.settings = javaSettings5;
                cancellableRequest.nodeBrowser = nodeBrowserPresenter5;
                NodeListViewModel nodeListViewModel3 = (NodeListViewModel) parent.mapperProvider.get();
                return new LinkHandler(cancellableRequest, nodeListViewModel3);
            }
            // Wraps the application context in a ContextHolder with 4, as case 15 does, after the
            // same null check. Everything else comes from parent, except the app file handler and
            // a new menu controller from owner.
            case 19: {
                SyncController syncController2 = (SyncController) parent.notifierProvider.get();
                NodeBrowserPresenter nodeBrowserPresenter6 = (NodeBrowserPresenter) parent.sessionProvider.get();
                NodeListViewModel nodeListViewModel4 = (NodeListViewModel) parent.mapperProvider.get();
                StateHolder stateHolder = (StateHolder) parent.registryProvider.get();
                Context context4 = parent.app.contextHolder.context;
                Preconditions.checkNotNullFromProvides(context4);
                ContextHolder contextHolder4 = new ContextHolder(4, context4);
                JavaFileHandler javaFileHandler6 = (JavaFileHandler) component.fileHandlerProvider.get();
                MenuController newMenuController5 = owner.newMenuController();
                EditStateController editStateController = (EditStateController) parent.keyProvider.get();
                ControllerHub controllerHub2 = (ControllerHub) parent.agentProvider.get();
                // Fully qualified because this SyncViewModel shares its simple name with the
                // imported app.viewmodel.SyncViewModel used in case 14.
                return new app.enrollment.presenter.SyncViewModel(syncController2, nodeBrowserPresenter6, nodeListViewModel4, stateHolder, contextHolder4, javaFileHandler6, newMenuController5, editStateController, controllerHub2);
            }
            // adsProvider is read twice, each result cast to PolicyCache. One read goes through
            // owner.appComponent and feeds the AuthWrapper, and the other goes through component
            // and is passed directly.
            case 20: {
                PolicyCache policySource = (PolicyCache) owner.appComponent.adsProvider.get();
                AuthWrapper authWrapper3 = new AuthWrapper(policySource);
                PolicyCache policySource2 = (PolicyCache) component.adsProvider.get();
                return new AppPolicyViewModel(authWrapper3, policySource2);
            }
            // Uses only parent providers, passing the four results in the order they are fetched.
            case 21: {
                SyncController syncController3 = (SyncController) parent.notifierProvider.get();
                NodeListViewModel nodeListViewModel5 = (NodeListViewModel) parent.mapperProvider.get();
                ControllerHub controllerHub3 = (ControllerHub) parent.agentProvider.get();
                NodeBrowserPresenter nodeBrowserPresenter7 = (NodeBrowserPresenter) parent.sessionProvider.get();
                return new TreePresenter(syncController3, nodeListViewModel5, controllerHub3, nodeBrowserPresenter7);
            }
            // Two presenters are fetched. The one passed directly comes from parent, while the one
            // wrapped in a DataSourceHolder with mode 0 comes from owner.sessionComponent.
            case 22: {
                EditManager editManager8 = (EditManager) parent.queueProvider.get();
                NodeBrowserPresenter nodeBrowserPresenter8 = (NodeBrowserPresenter) parent.sessionProvider.get();
                JavaFileHandler javaFileHandler7 = (JavaFileHandler) component.fileHandlerProvider.get();
                NodeBrowserPresenter nodeBrowserPresenter9 = (NodeBrowserPresenter) owner.sessionComponent.sessionProvider.get();
                DataSourceHolder dataSourceHolder2 = new DataSourceHolder(nodeBrowserPresenter9, 0);
                EditStateController editStateController2 = (EditStateController) parent.keyProvider.get();
                FileEditPresenter fileEditPresenter5 = (FileEditPresenter) parent.dispatchProvider.get();
                return new NodeViewModel(editManager8, nodeBrowserPresenter8, javaFileHandler7, dataSourceHolder2, editStateController2, fileEditPresenter5);
            }
            // Assembles thirteen arguments from parent, owner.sessionComponent and two routes to
            // the app file handler. DataSourceHolder uses mode 1, as in case 18, and DialogHandler
            // uses mode 1, against 0 in case 18.
            case 23: {
                JavaFileHandler javaFileHandler8 = (JavaFileHandler) component.fileHandlerProvider.get();
                NodeBrowserPresenter nodeBrowserPresenter10 = (NodeBrowserPresenter) parent.sessionProvider.get();
                EditManager editManager9 = (EditManager) parent.queueProvider.get();
                StateHolder stateHolder2 = (StateHolder) parent.registryProvider.get();
                MenuController newMenuController6 = owner.newMenuController();
                ModuleComponent moduleComponent8 = owner.sessionComponent;
                FileEditPresenter fileEditPresenter6 = (FileEditPresenter) moduleComponent8.dispatchProvider.get();
                OfficeEventAdapter officeEventAdapter4 = new OfficeEventAdapter(fileEditPresenter6);
                // A second menu controller is requested here for ValueTriple, separate from the
                // one passed to MainViewModel directly.
                MenuController newMenuController7 = owner.newMenuController();
                FileEditPresenter fileEditPresenter7 = (FileEditPresenter) moduleComponent8.dispatchProvider.get();
                OfficeEventAdapter officeEventAdapter5 = new OfficeEventAdapter(fileEditPresenter7);
                FeedbackDispatcher feedbackDispatcher4 = (FeedbackDispatcher) moduleComponent8.fileProvider.get();
                ValueTriple nodesMenuManager = new ValueTriple(newMenuController7, officeEventAdapter5, feedbackDispatcher4);
                NodeBrowserPresenter nodeBrowserPresenter11 = (NodeBrowserPresenter) moduleComponent8.sessionProvider.get();
                DataSourceHolder dataSourceHolder3 = new DataSourceHolder(nodeBrowserPresenter11, 1);
                NodeListViewModel nodeListViewModel6 = (NodeListViewModel) moduleComponent8.mapperProvider.get();
                // The mapper is null-checked before the no-argument OfficeEventAdapter is created
                // and given it as delegate. A null therefore fails before the adapter exists.
                Intrinsics.checkNotNullParameter(nodeListViewModel6, "menuManager");
                OfficeEventAdapter officeEventAdapter6 = new OfficeEventAdapter();
                officeEventAdapter6.delegate = nodeListViewModel6;
                JavaFileHandler javaFileHandler9 = (JavaFileHandler) owner.appComponent.fileHandlerProvider.get();
                NodeBrowserPresenter nodeBrowserPresenter12 = (NodeBrowserPresenter) moduleComponent8.sessionProvider.get();
                FeedbackDispatcher feedbackDispatcher5 = (FeedbackDispatcher) moduleComponent8.fileProvider.get();
                FileEditPresenter fileEditPresenter8 = (FileEditPresenter) moduleComponent8.dispatchProvider.get();
                DialogHandler dialogHandler2 = new DialogHandler(javaFileHandler9, nodeBrowserPresenter12, feedbackDispatcher5, fileEditPresenter8, 1);
                EditStateController editStateController3 = (EditStateController) parent.keyProvider.get();
                DeviceNodeHandler deviceNodeHandler4 = (DeviceNodeHandler) parent.workerProvider.get();
                FileEditPresenter fileEditPresenter9 = (FileEditPresenter) parent.dispatchProvider.get();
                return new MainViewModel(javaFileHandler8, nodeBrowserPresenter10, editManager9, stateHolder2, newMenuController6, officeEventAdapter4, nodesMenuManager, dataSourceHolder3, officeEventAdapter6, dialogHandler2, editStateController3, deviceNodeHandler4, fileEditPresenter9);
            }
            // Needs only the parent's session presenter.
            case 24: {
                NodeBrowserPresenter nodeBrowserPresenter13 = (NodeBrowserPresenter) parent.sessionProvider.get();
                return new DataSourceViewModel(nodeBrowserPresenter13);
            }
            // The OperationHandler uses mode 5 here, against 0 in case 8. Settings, report sink
            // and control come straight from the app component.
            case 25: {
                JavaSettings javaSettings6 = (JavaSettings) component.settingsProvider.get();
                ManagementService managementRepository2 = (ManagementService) component.reportSinkProvider.get();
                JavaControl javaControl2 = (JavaControl) component.controlProvider.get();
                OperationManager operationManager15 = (OperationManager) owner.appComponent.eventBusProvider.get();
                OperationHandler operationHandler2 = new OperationHandler(operationManager15, 5);
                NodeListViewModel nodeListViewModel7 = (NodeListViewModel) parent.mapperProvider.get();
                NodeBrowserPresenter nodeBrowserPresenter14 = (NodeBrowserPresenter) parent.sessionProvider.get();
                return new SettingsViewModel(javaSettings6, managementRepository2, javaControl2, operationHandler2, nodeListViewModel7, nodeBrowserPresenter14);
            }
            case 26: {
                EditManager editManager10 = (EditManager) parent.queueProvider.get();
                EditManager editManager11 = (EditManager) owner.sessionComponent.queueProvider.get();
                EditMenuItems editMenuItems3 = new EditMenuItems(editManager11, 0);
                // The icon mapper reaches the file handler through parent.app. This is a third
                // route to an app component, besides component and owner.appComponent.
                IconMapper iconMapper = new IconMapper((JavaFileHandler) parent.app.fileHandlerProvider.get());
                return new EditViewModel(editManager10, editMenuItems3, iconMapper);
            }
            // Builds a single listener pair with mode 14 over the session watcher.
            case 27: {
                OperationManager operationManager16 = (OperationManager) owner.appComponent.eventBusProvider.get();
                Dispatcher dispatcher12 = (Dispatcher) owner.sessionComponent.watcherProvider.get();
                ExecutorListenerPair newOperationListener10 = new ExecutorListenerPair(operationManager16, dispatcher12, 14);
                NodeBrowserPresenter nodeBrowserPresenter15 = (NodeBrowserPresenter) parent.sessionProvider.get();
                return new PreferenceModel(newOperationListener10, nodeBrowserPresenter15);
            }
            case 28: {
                SyncController syncController4 = (SyncController) parent.notifierProvider.get();
                return new SyncManagerHolder(syncController4);
            }
            // Builds a listener pair with mode 4 and joins it with the parent mapper.
            case 29: {
                OperationManager operationManager17 = (OperationManager) owner.appComponent.eventBusProvider.get();
                Dispatcher dispatcher13 = (Dispatcher) owner.sessionComponent.watcherProvider.get();
                ExecutorListenerPair newOperationListener11 = new ExecutorListenerPair(operationManager17, dispatcher13, 4);
                NodeListViewModel nodeListViewModel8 = (NodeListViewModel) parent.mapperProvider.get();
                return new MenuManagerHolder(newOperationListener11, nodeListViewModel8);
            }
            case 30: {
                FeedbackDispatcher feedbackDispatcher6 = (FeedbackDispatcher) parent.fileProvider.get();
                return new NodeFeedbackHandler(feedbackDispatcher6);
            }
            // The same watcherProvider is read twice, and its results are cast once to
            // ImportRepository and once to Dispatcher. It must therefore yield an object of both
            // types, or the first cast throws ClassCastException.
            case 31: {
                ImportRepository importRepository = (ImportRepository) parent.watcherProvider.get();
                Dispatcher dispatcher14 = (Dispatcher) parent.watcherProvider.get();
                return new ImportModel(importRepository, dispatcher14);
            }
            // Any index outside 0 to 31 throws an AssertionError carrying that index. A provider
            // built with an unknown index thus fails on its first get(), not at construction.
            default:
                throw new AssertionError(caseIndex);
        }
    }
}
