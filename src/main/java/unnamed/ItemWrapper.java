/*
 * Holds one fixed CaretBlinkController reference so it can be passed around as a single object.
 */
package unnamed;

public final class ItemWrapper {
    public final CaretBlinkController item;

    public ItemWrapper(CaretBlinkController item) {
        this.item = item;
    }
}
