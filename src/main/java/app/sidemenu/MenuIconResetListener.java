package app.sidemenu;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.elrano.mobilecho.R;

/** When the add menu's popup closes, the add button shows its closed icon again. */
public final class MenuIconResetListener implements PopupMenu.OnDismissListener {
    public final MenuItem item;

    public MenuIconResetListener(MenuItem item) {
        this.item = item;
    }

    @Override
    public void onDismiss(PopupMenu menu) {
        item.setIcon(R.drawable.menu_add);
    }
}
