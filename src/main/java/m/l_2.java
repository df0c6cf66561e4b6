package m;

/**
 * A menu of AppCompat's menu framework (MenuBuilder) under the obfuscated name the code uses:
 * k() is its root menu, c() closes it.
 */
public abstract class l_2 {
    public abstract l_2 k();

    public abstract void c(boolean allMenusAreClosing);

    /** performItemAction: runs the item's action for the presenter; true when it was handled. */
    public abstract boolean q(n_2 item, Object presenter, int flags);
}
