package app.clipboard;

/**
 * What is done with the files on the clipboard. The order is read by ordinal (the status texts
 * in AppHelper.getStatusMessage).
 */
public enum SortMode {
    COPY,
    MOVE,
    IMPORT,
    NONE
}
