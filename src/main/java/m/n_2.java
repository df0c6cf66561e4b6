package m;

/** An item of AppCompat's menu framework (MenuItemImpl): a is its id. */
public abstract class n_2 implements android.view.MenuItem {
    public int a;
}
