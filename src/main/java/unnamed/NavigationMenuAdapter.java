package unnamed;

import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * The parts of the navigation menu presenter's adapter (NavigationMenuAdapter, private in the
 * library) that ClickDispatcher uses: updateSuspended holds its updates while an item is processed;
 * setCheckedItem(item) checks the item.
 */
public abstract class NavigationMenuAdapter {
    public boolean updateSuspended;

    public abstract void setCheckedItem(MenuItemImpl item);
}
