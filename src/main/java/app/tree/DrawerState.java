package app.tree;

/** Whether the side menu (drawer or inline panel) is shown. */
public enum DrawerState {
    SHOWN,
    HIDDEN
}
