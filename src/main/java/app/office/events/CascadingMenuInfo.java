package app.office.events;

import androidx.appcompat.view.menu.MenuBuilder;

/** One open menu of a cascading menu popup (CascadingMenuInfo, private in the library): its menu. */
public class CascadingMenuInfo {
    public MenuBuilder menu;
}
