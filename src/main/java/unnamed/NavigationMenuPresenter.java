package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

/**
 * The parts of Material's navigation menu presenter (NavigationMenuPresenter, whose fields the
 * library keeps package-private) that ClickDispatcher's item click (case 2) uses: its menu, its
 * adapter, and updateMenuView(), which refreshes the menu view after an item was checked.
 */
public abstract class NavigationMenuPresenter implements MenuPresenter {
    public MenuBuilder menu;
    public NavigationMenuAdapter adapter;

    public abstract void updateMenuView();
}
