package unnamed;

/**
 * The caret handle's geometry the object editor keeps (a holder of kind 8): the caret's rect, its
 * handle's rect and the handle bitmap's size. The fields are read back through casts (Rect, Rect,
 * Point).
 */
public final class CaretHandleGeometry {
    public final int kind;
    public Object caretRect;
    public Object handleRect;
    public Object handleSize;

    public CaretHandleGeometry(int kind) {
        this.kind = kind;
    }
}
