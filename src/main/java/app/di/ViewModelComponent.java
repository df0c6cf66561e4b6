/*
 * Builds the dependency graph for one view-model scope on top of an AppComponent and a
 * ModuleComponent. The constructor stores both parents and creates thirty-two providers with keys
 * 0 to 31, each given both parents and this instance. MenuController objects come from three
 * places: the cached lazyMenuController, newMenuController, which pulls four dependencies from the
 * parents on each call, and the static createNodeMenuController.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import abl.sync.Dispatcher;
import abl.sync.OperationManager;
import app.devicecontrol.EntryRecorder;
import app.editor.FileEditPresenter;
import app.factory.MenuControllerFactory;
import app.menu.NodeInfo;
import app.menu.MenuController;
import app.nodes.NodeListViewModel;
import app.office.events.OfficeEventAdapter;
import com.elrano.mobilecho.abl.core.JavaFileHandler;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * View model component. It holds one ComponentProvider per binding, and each provider gets both
 * parent components, this instance and an integer key. The key for the menu controller is wrapped
 * separately as a lazy value.
 */
public final class ViewModelComponent implements MenuControllerFactory, GeneratedComponent {
    /**
     * Supplies the app-wide bindings read directly by the builders below, such as the file
     * handler, the upload binding and the event bus.
     */
    public final AppComponent appComponent;
    /**
     * Supplies buildReportSender and the mapper, dispatch and watcher bindings used by the menu
     * controller builders.
     */
    public final ModuleComponent sessionComponent;

    public final ComponentProvider accountProvider;
    public final ComponentProvider bookmarkProvider;
    public final ComponentProvider cacheProvider;
    public final ComponentProvider clientProvider;
    public final ComponentProvider clipboardProvider;
    public final ComponentProvider controlProvider;
    public final ComponentProvider dialogProvider;
    public final ComponentProvider downloadProvider;
    public final ComponentProvider editProvider;
    public final ComponentProvider fileCacheProvider;
    public final ComponentProvider fileHandlerProvider;
    public final ComponentProvider fileListProvider;
    public final ComponentProvider historyProvider;
    public final ComponentProvider loggerProvider;
    public final ComponentProvider menuManagerProvider;
    public final ComponentProvider navigationProvider;
    public final ComponentProvider networkOpProvider;
    public final ComponentProvider previewProvider;
    public final ComponentProvider requestMgrProvider;
    public final ComponentProvider searchProvider;
    public final ComponentProvider settingsProvider;
    public final ComponentProvider settingsStoreProvider;
    public final ComponentProvider shareProvider;
    public final ComponentProvider sharedPrefsProvider;
    public final ComponentProvider sortProvider;
    public final ComponentProvider statusProvider;
    public final ComponentProvider themeProvider;
    public final ComponentProvider tokenProvider;
    public final ComponentProvider trashProvider;
    public final ComponentProvider uploadProvider;
    public final ComponentProvider viewModelProvider;

    /**
     * Only key 17 is passed through DoubleCheck.provider and stored as Provider; every other key is
     * kept as a plain ComponentProvider.
     */
    public final Provider lazyMenuController;

    public ViewModelComponent(
        final AppComponent appComponent,
        final ModuleComponent sessionComponent) {

        // The parents are assigned first so they are already set when this is handed to the
        // providers. Provider fields assigned later in the constructor are still null while
        // construction runs, so anything that reads them during construction sees null.
        this.appComponent = appComponent;
        this.sessionComponent = sessionComponent;

        fileCacheProvider = new ComponentProvider(appComponent, sessionComponent, this, 0);
        controlProvider = new ComponentProvider(appComponent, sessionComponent, this, 1);
        fileListProvider = new ComponentProvider(appComponent, sessionComponent, this, 2);
        networkOpProvider = new ComponentProvider(appComponent, sessionComponent, this, 3);
        settingsProvider = new ComponentProvider(appComponent, sessionComponent, this, 4);
        fileHandlerProvider = new ComponentProvider(appComponent, sessionComponent, this, 5);
        settingsStoreProvider = new ComponentProvider(appComponent, sessionComponent, this, 6);
        menuManagerProvider = new ComponentProvider(appComponent, sessionComponent, this, 7);
        sharedPrefsProvider = new ComponentProvider(appComponent, sessionComponent, this, 8);
        clipboardProvider = new ComponentProvider(appComponent, sessionComponent, this, 9);
        uploadProvider = new ComponentProvider(appComponent, sessionComponent, this, 10);
        downloadProvider = new ComponentProvider(appComponent, sessionComponent, this, 11);
        searchProvider = new ComponentProvider(appComponent, sessionComponent, this, 12);
        previewProvider = new ComponentProvider(appComponent, sessionComponent, this, 13);
        shareProvider = new ComponentProvider(appComponent, sessionComponent, this, 14);
        requestMgrProvider = new ComponentProvider(appComponent, sessionComponent, this, 15);
        // DoubleCheck.provider caches the first result, so every get on lazyMenuController after
        // the first returns the same MenuController. Each binding is identified by the integer
        // key, not by the order of these statements.
        lazyMenuController = DoubleCheck.provider(new ComponentProvider(appComponent, sessionComponent, this, 17));
        bookmarkProvider = new ComponentProvider(appComponent, sessionComponent, this, 16);
        clientProvider = new ComponentProvider(appComponent, sessionComponent, this, 18);
        accountProvider = new ComponentProvider(appComponent, sessionComponent, this, 19);
        viewModelProvider = new ComponentProvider(appComponent, sessionComponent, this, 20);
        editProvider = new ComponentProvider(appComponent, sessionComponent, this, 21);
        sortProvider = new ComponentProvider(appComponent, sessionComponent, this, 22);
        trashProvider = new ComponentProvider(appComponent, sessionComponent, this, 23);
        historyProvider = new ComponentProvider(appComponent, sessionComponent, this, 24);
        cacheProvider = new ComponentProvider(appComponent, sessionComponent, this, 25);
        tokenProvider = new ComponentProvider(appComponent, sessionComponent, this, 26);
        loggerProvider = new ComponentProvider(appComponent, sessionComponent, this, 27);
        dialogProvider = new ComponentProvider(appComponent, sessionComponent, this, 28);
        navigationProvider = new ComponentProvider(appComponent, sessionComponent, this, 29);
        statusProvider = new ComponentProvider(appComponent, sessionComponent, this, 30);
        themeProvider = new ComponentProvider(appComponent, sessionComponent, this, 31);

    }

    /**
     * Static counterpart to newMenuController that uses the no-argument MenuController constructor.
     * The three provider results are passed to Intrinsics.checkNotNullParameter by name before the
     * controller is built.
     */
    public static MenuController createNodeMenuController(ViewModelComponent component) {
        // A new adapter is made on each call, so controllers built here never share one.
        OfficeEventAdapter eventAdapter = new OfficeEventAdapter();
        AppComponent appComponent = component.appComponent;
        // All three values are fetched before any null check. A provider that returns null
        // therefore fails at the matching check with its parameter name, and a wrong type fails
        // earlier at the cast with ClassCastException.
        JavaFileHandler javaFileHandler = (JavaFileHandler) appComponent.fileHandlerProvider.get();
        NodeListViewModel nodeMenuManager = (NodeListViewModel) component.sessionComponent.mapperProvider.get();
        EntryRecorder clipboard = (EntryRecorder) appComponent.uploadProvider.get();
        Intrinsics.checkNotNullParameter(javaFileHandler, "javaFileHandler");
        Intrinsics.checkNotNullParameter(nodeMenuManager, "nodeMenuManager");
        Intrinsics.checkNotNullParameter(clipboard, "clipboard");
        // The clipboard is only checked for null; the controller does not keep it.
        MenuController menuController = new MenuController();
        menuController.adapter = eventAdapter;
        menuController.fileHandler = javaFileHandler;
        menuController.nodeMenuManager = nodeMenuManager;
        // The controller starts with NodeInfo.INVALID, not null, so it has a node before any
        // selection.
        menuController.currentNode = NodeInfo.INVALID;
        return menuController;
    }

    /**
     * Returns a new controller on every call, unlike lazyMenuController. Java evaluates the
     * arguments left to right, so buildReportSender runs before the three provider lookups.
     */
    public final MenuController newMenuController() {

        return new MenuController(
            sessionComponent.buildReportSender(),
            (OperationManager) appComponent.eventBusProvider.get(),
            (FileEditPresenter) sessionComponent.dispatchProvider.get(),
            (Dispatcher) sessionComponent.watcherProvider.get()
        );
    }
}
