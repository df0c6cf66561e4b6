package m;

/** One open menu of a cascading popup (CascadingMenuInfo): b is its menu. */
public class e_2 {
    public l_2 b;
}
