package app.filelist;

/** How a node list is laid out. viewType is the number stored for a node's layout. */
public enum ViewMode {
    DEFAULT(0),
    LIST(1),
    GRID(2),
    LARGE_GRID(3);

    public final int viewType;

    ViewMode(int viewType) {
        this.viewType = viewType;
    }
}
