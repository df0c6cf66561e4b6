package n;

/** Toolbar.OnMenuItemClickListener under the obfuscated name the code uses. */
public interface R0_2 {
    boolean onMenuItemClick(android.view.MenuItem item);
}
