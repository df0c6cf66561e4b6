package U1;

/**
 * Material's navigation menu presenter (NavigationMenuPresenter) under the obfuscated name the code
 * uses: c0 its menu, e0 its adapter; e() refreshes the menu view after an item was checked.
 */
public abstract class q {
    public m.l_2 c0;
    public i e0;

    public abstract void e();
}
