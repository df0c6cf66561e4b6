package androidx.recyclerview.widget;

/** ItemTouchHelper.Callback's static helpers under the obfuscated name the code calls: i = makeMovementFlags. */
public final class x_2 {
    private x_2() {
    }

    public static int i(int dragFlags, int swipeFlags) {
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
    }
}
