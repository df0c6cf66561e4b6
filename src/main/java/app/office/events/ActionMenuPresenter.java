package app.office.events;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

/**
 * The parts of AppCompat's action menu presenter (ActionMenuPresenter, package-private in the
 * library) that OfficeEventAdapter's sub-menu callbacks use: its menu, its callback, and the id of
 * the opened sub-menu's item.
 */
public class ActionMenuPresenter {
    public MenuBuilder menu;
    public MenuPresenter.Callback callback;
    public int openSubMenuId;
}
