package unnamed;

/**
 * Shared handle on the engine for the sheet's insert-cell requests (the insert-cell dialog's
 * results reach the engine through it).
 */
public abstract class SheetCellController extends DocumentTypeResolver {
    public static volatile SheetCellHandler instance;

    /** Creates one shared SheetCellHandler on the first call. */
    public static SheetCellController getInstance() {
        if (instance == null) {
            synchronized (SheetCellController.class) {
                if (instance == null) {
                    instance = new SheetCellHandler();
                }
            }
        }
        return instance;
    }
}
