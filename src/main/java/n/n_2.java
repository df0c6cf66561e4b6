package n;

/** ActionMenuView.OnMenuItemClickListener under the obfuscated name the code uses. */
public interface n_2 {
    boolean onMenuItemClick(android.view.MenuItem item);
}
