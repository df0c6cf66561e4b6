package app.menu;

/**
 * The node operations the view models and the file presenter share, as the components build them
 * (AppComponent2, ModuleComponent, FactoryProvider): the node menu's event adapter, file handler,
 * menu view model and current node; the opener's source, operation manager, presenter and
 * dispatcher; the list-item parts (first to third) and their context (target).
 */
public class MenuController {
    public Object adapter;
    public Object fileHandler;
    public Object nodeMenuManager;
    public Object currentNode;
    public Object source;
    public Object operations;
    public Object presenter;
    public Object dispatcher;
    public Object first;
    public Object second;
    public Object third;
    public Object target;

    public MenuController() {
    }

    public MenuController(Object source, Object operations, Object presenter, Object dispatcher) {
        this.source = source;
        this.operations = operations;
        this.presenter = presenter;
        this.dispatcher = dispatcher;
    }
}
