package app.filelist;

/** How a node list is laid out. */
public enum ViewMode {
    DEFAULT,
    LIST,
    GRID,
    LARGE_GRID
}
