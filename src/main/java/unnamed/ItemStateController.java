/*
 * Abstract item-state contract whose shared instance is a lazily created TableEditHandler.
 */
package unnamed;

public abstract class ItemStateController extends DocumentTypeResolver {
    public static volatile TableEditHandler instance;

    public abstract CellState getItemState();

    public abstract void removeItem(int index);

    public abstract void updateItem(int index, int value);

    /**
     * Double-checked locking: the volatile field lets threads that skip the lock see the fully
     * built instance.
     */
    public static ItemStateController getInstance() {
        if (instance == null) {
            synchronized (ItemStateController.class) {
                if (instance == null) {
                    instance = new TableEditHandler();
                }
            }
        }
        return instance;
    }
}
