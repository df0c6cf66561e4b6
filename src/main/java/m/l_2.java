package m;

/**
 * A menu of AppCompat's menu framework (MenuBuilder) under the obfuscated name the code uses; only
 * ClickDispatcher's navigation menu click still calls it through NavigationMenuPresenter.menu.
 */
public abstract class l_2 {
    /** performItemAction: runs the item's action for the presenter; true when it was handled. */
    public abstract boolean q(n_2 item, Object presenter, int flags);
}
