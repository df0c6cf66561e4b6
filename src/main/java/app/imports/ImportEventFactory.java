package app.imports;

/** The import event factory under the name the edit menus and the controller hub use. */
public class ImportEventFactory extends importevents.ImportEventFactory {
    public ImportEventFactory(int kind) {
        super(kind);
    }
}
