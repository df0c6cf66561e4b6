package unnamed;

/**
 * The parts of Material's navigation menu presenter (NavigationMenuPresenter, whose fields the
 * library keeps package-private) that ClickDispatcher's item click (case 2) uses: its menu, its
 * adapter, and updateMenuView(), which refreshes the menu view after an item was checked.
 */
public abstract class NavigationMenuPresenter {
    public m.l_2 menu;
    public NavigationMenuAdapter adapter;

    public abstract void updateMenuView();
}
