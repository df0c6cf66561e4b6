/*
 * Builds the objects behind the provider fields of ActivityComponent and ModuleComponent:
 * ActivityComponent creates three instances with group 0 and ModuleComponent eighteen with group
 * 1, each wrapped by CachedProviders.cache before it is stored. get() casts module to the
 * component type its group needs, gathers constructor arguments from the AppComponent's provider
 * fields, the component's own provider fields and the application context, and returns the built
 * object. Both components pass their own app to each FactoryProvider, so component and the
 * component's app are one object, and the code reads from either. Bindings reach each other
 * through those provider fields, so a new dependency must not lead back to the binding asking for
 * it, or get() re-enters itself.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import app.editor.FileViewerParts;
import app.common.ValuePair;
import com.elrano.mobilecho.abl.core.JavaControl;
import com.elrano.mobilecho.abl.core.JavaFileHandler;
import com.elrano.mobilecho.abl.core.JavaSettings;

import abl.sync.OperationManager;
import adapters.ConnectionFactoryAdapter;
import importevents.ImportEventFactory;
import app.auth.AuthResultHandler;
import app.command.handlers.ExecutorListenerPair;
import app.device.NodeBrowserPresenter;
import app.devicecontrol.ControlSession;
import app.devicecontrol.EntryRecorder;
import app.devices.DeviceNodeHandler;
import app.edit.EditManager;
import app.edit.EditStateController;
import app.editor.ControllerHub;
import app.editor.FileEditPresenter;
import app.editor.StateHolder;
import app.importstate.ImportController;
import app.importstate.LiveDataHolder;
import app.importstate.LocationState;
import app.nodes.NodeListViewModel;
import app.nodes.NodeSectionBuilder;
import app.nodes.NodeUtils;
import app.sync.FeedbackDispatcher;
import app.sync.MessageToaster;
import app.sync.SyncController;
import async.dispatch.Dispatcher;
import app.hilt.RetainedLifecycleImpl;
import dagger.hilt.internal.GeneratedComponent;
import app.context.ContextHolder;
import net.openid.appauth.connectivity.ConnectionBuilder;
import locations.StorageLocator;
import app.menu.MenuController;
import app.session.OfficeSessionState;
import openers.OpenerAdapter;
import dagger.internal.Provider;
import app.importing.ImportRepository;
import scheduler.SignInClient;
import storage.StorageFactory;
import app.command.handlers.ExecutorListenerPair;
import app.files.ops.ActivityHost;
import app.files.ops.CustomActivityState;
import app.files.ops.FileTransferState;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * One provider class serves every binding of ActivityComponent and ModuleComponent. The pair
 * (group, index) picks which object get() builds. get() keeps no state of its own, so each call
 * constructs a new object and resolves its dependencies again.
 */
public final class FactoryProvider implements Provider {
    /**
     * 0 selects the three ActivityComponent bindings, indices 0 to 2, and every other value falls
     * to the ModuleComponent switch with indices 0 to 17, so groups 1, 2 and -1 all act alike.
     */
    public final int group;
    public final int index;
    /**
     * Declared as GeneratedComponent but always cast in get() to the concrete component that its
     * group expects.
     */
    public final GeneratedComponent module;
    public final AppComponent component;

    /**
     * The parameters come in the order (component, module, index, group), not the field order.
     * Both ints are plain int, so swapping index and group still compiles but selects another
     * binding. Group 0 needs an ActivityComponent as module and any other group needs a
     * ModuleComponent. A mismatch only shows up as a ClassCastException on the first get().
     */
    public FactoryProvider(AppComponent appComponent, GeneratedComponent module, int index, int group) {
        this.group = group;
        this.component = appComponent;
        this.module = module;
        this.index = index;
    }

    @Override
    public final Object get() {
        // The try spans the whole switch, so the AssertionError for an unknown index and any
        // ClassCastException from the provider casts also pass through sneakyThrow, which rethrows
        // them as they are.
        try {
            int index = this.index;
            GeneratedComponent module = this.module;
            AppComponent component = this.component;
            // group 0 serves the ActivityComponent bindings, any other group the ModuleComponent
            // bindings
            switch (group) {
                case 0:
                    {
                        ActivityComponent sessionComponent = (ActivityComponent) module;
                        Object instance;
                        // The office viewer's handlers: index 0 builds the files it reads and saves
                        // (FileTransferState), 1 its activity events (ActivityHost) and 2 its
                        // save-as screen (CustomActivityState). Any other index throws an
                        // AssertionError carrying the index.
                        if (index != 0) {
                            if (index != 1) {
                                if (index != 2) {
                                    throw new AssertionError(index);
                                }
                                // CustomActivityState has no dependencies, so each build of index
                                // 2 is a plain no-argument construction.
                                instance = new CustomActivityState();
                            } else {
                                AppComponent app = sessionComponent.app;
                                // ActivityHost depends on the application's syncClientProvider,
                                // whose object must be an OfficeSessionState for this cast to
                                // pass.
                                OfficeSessionState state = (OfficeSessionState) app.syncClientProvider.get();
                                instance = new ActivityHost(state);
                            }
                        } else {
                            // component and sessionComponent.app are the same AppComponent, so
                            // reading fileHandlerProvider from one and eventBusProvider from the
                            // other reaches a single component.
                            JavaFileHandler handler = (JavaFileHandler) component.fileHandlerProvider.get();
                            OperationManager manager = (OperationManager) sessionComponent.app.eventBusProvider.get();
                            // Each of the four operation channels gets its own call to
                            // eventBusProvider, so whether they share a manager depends on
                            // that provider. FileTransferState takes them in the order 1, 4, 3, 2;
                            // reordering the arguments changes which code each parameter receives.
                            abl.sync.Dispatcher dispatcher = (abl.sync.Dispatcher) sessionComponent.parent.watcherProvider.get();
                            // The one dispatcher read from the parent ModuleComponent's
                            // watcherProvider is shared by all four pairs, and only the manager is
                            // fetched per pair.
                            ExecutorListenerPair task1 = new ExecutorListenerPair(manager, dispatcher, 1);
                            AppComponent app = sessionComponent.app;
                            OperationManager manager4 = (OperationManager) app.eventBusProvider.get();
                            ExecutorListenerPair task4 = new ExecutorListenerPair(manager4, dispatcher, 4);
                            OperationManager manager3 = (OperationManager) app.eventBusProvider.get();
                            ExecutorListenerPair task3 = new ExecutorListenerPair(manager3, dispatcher, 3);
                            OperationManager manager2 = (OperationManager) app.eventBusProvider.get();
                            ExecutorListenerPair task2 = new ExecutorListenerPair(manager2, dispatcher, 2);
                            instance = new FileTransferState(handler, task1, task4, task3, task2);
                        }
                        return instance;
                    }
                default:
                    {
                        ModuleComponent moduleComponent = (ModuleComponent) module;
                        Object instance;
                        // The index order here does not follow ModuleComponent's field order, so
                        // find a binding by the index its field passes to the FactoryProvider
                        // constructor.
                        switch (index) {
                            case 0:
                                // No dependencies. Index 0 is what ModuleComponent's
                                // tracerProvider holds.
                                instance = new RetainedLifecycleImpl();
                                break;
                            case 1:
                                {
                                    // NodeListViewModel (index 1, behind mapperProvider) needs the
                                    // section builder, the browser presenter and the feedback
                                    // dispatcher. The browser presenter binding resolves
                                    // pipelineProvider itself, so pipelineProvider is asked twice
                                    // while this object is first built.
                                    NodeSectionBuilder sections = (NodeSectionBuilder) moduleComponent.pipelineProvider.get();
                                    NodeBrowserPresenter browser = (NodeBrowserPresenter) moduleComponent.sessionProvider.get();
                                    FeedbackDispatcher feedback = (FeedbackDispatcher) moduleComponent.fileProvider.get();
                                    instance = new NodeListViewModel(sections, browser, feedback);
                                    break;
                                }
                            case 2:
                                {
                                    // NodeSectionBuilder receives two ContextHolder objects with
                                    // code 7: one directly and one inside the ValuePair holder. Each
                                    // of the three context reads is checked with checkNotNullFromProvides
                                    // right before use, so keep the check beside any new read.
                                    NodeUtils nodeUtils = new NodeUtils();
                                    JavaFileHandler handler = (JavaFileHandler) component.fileHandlerProvider.get();
                                    JavaControl control = (JavaControl) component.controlProvider.get();
                                    JavaSettings settings = (JavaSettings) component.settingsProvider.get();
                                    Context context = moduleComponent.app.contextHolder.context;
                                    Preconditions.checkNotNullFromProvides(context);
                                    ContextHolder contextHolder = new ContextHolder(7, context);
                                    AppComponent app = moduleComponent.app;
                                    Context reporterContext = app.contextHolder.context;
                                    Preconditions.checkNotNullFromProvides(reporterContext);
                                    Context holderContext = app.contextHolder.context;
                                    Preconditions.checkNotNullFromProvides(holderContext);
                                    ContextHolder reporterHolder = new ContextHolder(7, holderContext);
                                    ValuePair reporter = new ValuePair(reporterContext, reporterHolder);
                                    // The manager comes from the AppComponent's eventBusProvider
                                    // and the listener from this component's watcherProvider, the
                                    // same pairing other bindings use for ExecutorListenerPair,
                                    // but here both go straight to the constructor.
                                    OperationManager manager = (OperationManager) component.eventBusProvider.get();
                                    abl.sync.Dispatcher listener = (abl.sync.Dispatcher) moduleComponent.watcherProvider.get();
                                    instance = new NodeSectionBuilder(nodeUtils, handler, control, settings, contextHolder, reporter, manager, listener);
                                    break;
                                }
                            case 3:
                                instance = new ImportRepository();
                                break;
                            case 4:
                                {
                                    JavaFileHandler handler = (JavaFileHandler) component.fileHandlerProvider.get();
                                    JavaSettings settings = (JavaSettings) component.settingsProvider.get();
                                    // registryProvider holds index 5, a new StateHolder, which
                                    // this presenter takes as its breadcrumbs argument.
                                    StateHolder breadcrumbs = (StateHolder) moduleComponent.registryProvider.get();
                                    OperationManager manager = (OperationManager) moduleComponent.app.eventBusProvider.get();
                                    abl.sync.Dispatcher listener = (abl.sync.Dispatcher) moduleComponent.watcherProvider.get();
                                    // The last ExecutorListenerPair argument is a fixed code per call
                                    // site: 13 here, 5 and 0 in case 11, and 12 in case 15.
                                    ExecutorListenerPair task = new ExecutorListenerPair(manager, listener, 13);
                                    // StorageFactory.locate runs on every build of this binding
                                    // and uses the AppComponent's shared appHolder, not a new
                                    // AppHelpers.
                                    StorageLocator locator = StorageFactory.locate(component.appHolder);
                                    // This presenter resolves pipelineProvider, and the index 2
                                    // binding resolves no provider that leads back to
                                    // sessionProvider. A path from index 2 back here would make
                                    // get() re-enter this binding.
                                    NodeSectionBuilder sections = (NodeSectionBuilder) moduleComponent.pipelineProvider.get();
                                    instance = new NodeBrowserPresenter(handler, settings, breadcrumbs, task, locator, sections);
                                    break;
                                }
                            case 5:
                                instance = new StateHolder();
                                break;
                            case 6:
                                {
                                    // storageProvider holds index 7, the MessageToaster, so
                                    // building the feedback dispatcher first builds the toaster,
                                    // and both take the same application context.
                                    MessageToaster toaster = (MessageToaster) moduleComponent.storageProvider.get();
                                    Context context = component.contextHolder.context;
                                    Preconditions.checkNotNullFromProvides(context);
                                    instance = new FeedbackDispatcher(toaster, context);
                                    break;
                                }
                            case 7:
                                {
                                    Context context = component.contextHolder.context;
                                    Preconditions.checkNotNullFromProvides(context);
                                    // Only the context is needed, and a null context stops the
                                    // build in the check above.
                                    instance = new MessageToaster(context);
                                    break;
                                }
                            case 8:
                                {
                                    // EditManager (queueProvider, index 8) depends on the browser
                                    // presenter, so anything that resolves queueProvider also
                                    // pulls in indices 4 and 2.
                                    NodeBrowserPresenter browser = (NodeBrowserPresenter) moduleComponent.sessionProvider.get();
                                    JavaFileHandler handler = (JavaFileHandler) component.fileHandlerProvider.get();
                                    instance = new EditManager(browser, handler);
                                    break;
                                }
                            case 9:
                                {
                                    // SyncController (notifierProvider, index 9) pulls in the file
                                    // presenter through dispatchProvider (index 10), the list view
                                    // model through mapperProvider (index 1) and the feedback
                                    // dispatcher through fileProvider (index 6), so its first
                                    // build runs many other bindings of this switch.
                                    OperationManager manager = (OperationManager) component.eventBusProvider.get();
                                    JavaControl control = (JavaControl) component.controlProvider.get();
                                    JavaFileHandler handler = (JavaFileHandler) component.fileHandlerProvider.get();
                                    NodeBrowserPresenter browser = (NodeBrowserPresenter) moduleComponent.sessionProvider.get();
                                    FileEditPresenter presenter = (FileEditPresenter) moduleComponent.dispatchProvider.get();
                                    NodeListViewModel menuManager = (NodeListViewModel) moduleComponent.mapperProvider.get();
                                    abl.sync.Dispatcher listener = (abl.sync.Dispatcher) moduleComponent.watcherProvider.get();
                                    FeedbackDispatcher feedback = (FeedbackDispatcher) moduleComponent.fileProvider.get();
                                    instance = new SyncController(manager, control, handler, browser, presenter, menuManager, listener, feedback);
                                    break;
                                }
                            case 10:
                                {
                                    NodeBrowserPresenter browser = (NodeBrowserPresenter) moduleComponent.sessionProvider.get();
                                    // createDispatcher builds its own MenuController and resolves
                                    // queueProvider itself, and queueProvider is asked again a few
                                    // lines below for editManager.
                                    MenuController menuController = ModuleComponent.createDispatcher(moduleComponent);
                                    FeedbackDispatcher feedback = (FeedbackDispatcher) moduleComponent.fileProvider.get();
                                    Context context = component.contextHolder.context;
                                    Preconditions.checkNotNullFromProvides(context);
                                    // buildReportSender resolves sessionProvider once more and
                                    // returns a new FileViewerParts on each call.
                                    FileViewerParts viewerParts = moduleComponent.buildReportSender();
                                    OperationManager manager = (OperationManager) moduleComponent.app.eventBusProvider.get();
                                    abl.sync.Dispatcher listener = (abl.sync.Dispatcher) moduleComponent.watcherProvider.get();
                                    // This second MenuController only holds viewerParts, manager
                                    // and listener (source, operations, dispatcher, which the
                                    // file presenter reads). Its target keeps its default value,
                                    // unlike the one from createDispatcher, which sets it.
                                    MenuController commandHolder = new MenuController();
                                    commandHolder.source = viewerParts;
                                    commandHolder.operations = manager;
                                    commandHolder.dispatcher = listener;
                                    EditManager editManager = (EditManager) moduleComponent.queueProvider.get();
                                    instance = new FileEditPresenter(browser, menuController, feedback, context, commandHolder, editManager);
                                    break;
                                }
                            case 11:
                                {
                                    // uploadProvider belongs to the AppComponent and yields an
                                    // EntryRecorder, while uploaderProvider is this component's
                                    // index 12, a LocationState. The names are close but point at
                                    // different components.
                                    EntryRecorder recorder = (EntryRecorder) component.uploadProvider.get();
                                    LocationState locationState = (LocationState) moduleComponent.uploaderProvider.get();
                                    AppComponent app = moduleComponent.app;
                                    Context context = app.contextHolder.context;
                                    Preconditions.checkNotNullFromProvides(context);
                                    // The context holder code is 4 here, while NodeSectionBuilder
                                    // uses 7 and createDispatcher uses 8.
                                    ContextHolder contextHolder = new ContextHolder(4, context);
                                    NodeBrowserPresenter browser = (NodeBrowserPresenter) moduleComponent.sessionProvider.get();
                                    OperationManager manager = (OperationManager) app.eventBusProvider.get();
                                    abl.sync.Dispatcher listener = (abl.sync.Dispatcher) moduleComponent.watcherProvider.get();
                                    // DeviceNodeHandler takes the pair with code 5 before the pair
                                    // with code 0, and each pair reads its own manager and
                                    // listener.
                                    ExecutorListenerPair task5 = new ExecutorListenerPair(manager, listener, 5);
                                    OperationManager otherManager = (OperationManager) app.eventBusProvider.get();
                                    abl.sync.Dispatcher otherListener = (abl.sync.Dispatcher) moduleComponent.watcherProvider.get();
                                    ExecutorListenerPair task0 = new ExecutorListenerPair(otherManager, otherListener, 0);
                                    instance = new DeviceNodeHandler(recorder, locationState, contextHolder, browser, task5, task0);
                                    break;
                                }
                            case 12:
                                {
                                    NodeBrowserPresenter browser = (NodeBrowserPresenter) moduleComponent.sessionProvider.get();
                                    // LocationState needs only the browser presenter, and
                                    // uploaderProvider hands it to both DeviceNodeHandler and
                                    // ImportController.
                                    instance = new LocationState(browser);
                                    break;
                                }
                            case 13:
                                {
                                    // repositoryProvider holds index 14, the LiveDataHolder, and
                                    // uploaderProvider holds index 12. The event factory is built
                                    // anew each time with code 2, while the ControllerHub binding
                                    // uses 6.
                                    LiveDataHolder store = (LiveDataHolder) moduleComponent.repositoryProvider.get();
                                    ImportEventFactory eventFactory = new ImportEventFactory(2);
                                    LocationState locationState = (LocationState) moduleComponent.uploaderProvider.get();
                                    instance = new ImportController(store, eventFactory, locationState);
                                    break;
                                }
                            case 14:
                                instance = new LiveDataHolder();
                                break;
                            case 15:
                                {
                                    StorageLocator locator = StorageFactory.locate(component.appHolder);
                                    OperationManager manager = (OperationManager) moduleComponent.app.eventBusProvider.get();
                                    abl.sync.Dispatcher listener = (abl.sync.Dispatcher) moduleComponent.watcherProvider.get();
                                    // The pair here carries code 12, and ControllerHub's ten
                                    // arguments take it second, after the storage locator.
                                    ExecutorListenerPair task = new ExecutorListenerPair(manager, listener, 12);
                                    JavaControl control = (JavaControl) component.controlProvider.get();
                                    // notifierProvider (index 9) and keyProvider (index 16) make
                                    // this binding, held by agentProvider, depend on
                                    // SyncController and EditStateController and on everything
                                    // they resolve.
                                    SyncController syncController = (SyncController) moduleComponent.notifierProvider.get();
                                    EditStateController editState = (EditStateController) moduleComponent.keyProvider.get();
                                    NodeListViewModel menuManager = (NodeListViewModel) moduleComponent.mapperProvider.get();
                                    NodeBrowserPresenter browser = (NodeBrowserPresenter) moduleComponent.sessionProvider.get();
                                    FeedbackDispatcher feedback = (FeedbackDispatcher) moduleComponent.fileProvider.get();
                                    AppComponent app = moduleComponent.app;
                                    SharedPreferences preferences = (SharedPreferences) app.executorProvider.get();
                                    JavaSettings settings = (JavaSettings) app.settingsProvider.get();
                                    ImportEventFactory eventFactory = new ImportEventFactory(6);
                                    // dispatcherProvider is read from the AppComponent and must
                                    // yield a ControlSession for this cast.
                                    ControlSession controlSession = (ControlSession) component.dispatcherProvider.get();
                                    instance = new ControllerHub(locator, task, control, syncController, editState, menuManager, browser, feedback, eventFactory, controlSession);
                                    break;
                                }
                            case 16:
                                {
                                    NodeBrowserPresenter browser = (NodeBrowserPresenter) moduleComponent.sessionProvider.get();
                                    EditManager editManager = (EditManager) moduleComponent.queueProvider.get();
                                    JavaSettings settings = (JavaSettings) component.settingsProvider.get();
                                    // EditStateController (keyProvider, index 16) needs the
                                    // presenter, the EditManager from queueProvider and the
                                    // application's settings.
                                    instance = new EditStateController(browser, editManager, settings);
                                    break;
                                }
                            case 17:
                                {
                                    AppComponent app = moduleComponent.app;
                                    Context context = app.contextHolder.context;
                                    Preconditions.checkNotNullFromProvides(context);
                                    app.createSession();
                                    ConnectionBuilder connectionBuilder = (ConnectionBuilder) app.networkProvider.get();
                                    Dispatcher dispatcher = (Dispatcher) app.appDataProvider.get();
                                    // SignInClient is filled field by field: first the opener and
                                    // dispatcher from the AppComponent, then two queues of
                                    // capacity one. Each queue holds a single element, and a
                                    // blocking put waits while one is already there.
                                    SignInClient channel = new SignInClient();
                                    channel.connectionBuilder = connectionBuilder;
                                    channel.executor = dispatcher;
                                    channel.incoming = new ArrayBlockingQueue<>(1);
                                    channel.outgoing = new ArrayBlockingQueue<>(1);
                                    OpenerAdapter adapter = new OpenerAdapter(connectionBuilder);
                                    // The adapter wraps the same connectionBuilder stored in
                                    // channel.connectionBuilder, so both refer to one opener
                                    // object. The service built from it is the sign-in client.
                                    channel.service = new ConnectionFactoryAdapter(context, adapter);
                                    // AuthResultHandler (clientProvider, index 17) receives the
                                    // filled client plus the application's file handler.
                                    JavaFileHandler handler = (JavaFileHandler) component.fileHandlerProvider.get();
                                    instance = new AuthResultHandler(channel, handler);
                                    break;
                                }
                            default:
                                // Indices above 17 or below 0 end here, and the AssertionError
                                // message is the index.
                                throw new AssertionError(index);
                        }
                        return instance;
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the constructors above unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so no check runs and the original Throwable leaves as
        // it is. T is inferred as RuntimeException at the call site, which lets get() rethrow
        // checked exceptions without a throws clause. The return type only lets the caller write
        // throw.
        throw (T) thrown;
    }
}
