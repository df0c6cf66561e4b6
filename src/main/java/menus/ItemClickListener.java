package menus;

import androidx.appcompat.widget.Toolbar;

/** AppCompat's Toolbar.OnMenuItemClickListener under the name the dialog fragments implement. */
public interface ItemClickListener extends Toolbar.OnMenuItemClickListener {
}
