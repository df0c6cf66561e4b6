package app.office.events;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * The delayed hover task of a cascading menu popup (an anonymous Runnable in the library): closes
 * the menu after the hovered one.
 */
public final class SubMenuHoverRunnable implements Runnable {
    public final Object hoverListener;
    public final CascadingMenuInfo nextInfo;
    public final MenuItem item;
    public final MenuBuilder menu;

    public SubMenuHoverRunnable(Object hoverListener, CascadingMenuInfo nextInfo, MenuItem item, MenuBuilder menu) {
        this.hoverListener = hoverListener;
        this.nextInfo = nextInfo;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (nextInfo != null) {
            nextInfo.menu.close(false);
        }
    }
}
