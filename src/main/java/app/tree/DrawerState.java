package app.tree;

/** Whether the side menu (drawer or animated panel) is shown. */
public enum DrawerState {
    SHOWN,
    HIDDEN
}
