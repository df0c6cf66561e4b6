package U1;

/**
 * The navigation menu presenter's adapter (NavigationMenuAdapter) under the obfuscated name the
 * code uses: c0 holds its updates while an item is processed; f(item) checks the item.
 */
public abstract class i {
    public boolean c0;

    public abstract void f(m.n_2 item);
}
