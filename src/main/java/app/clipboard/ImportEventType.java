package app.clipboard;

/**
 * What the clipboard bar shows for the files on the clipboard. The order is read by ordinal (the
 * clipboard bar in MainActionHandler and the status texts in AppHelper.getStatusMessage).
 */
public enum ImportEventType {
    NONE,
    INSIDE_SOURCE_FOLDER,
    IMPORT_INFORMATION,
    READY_TO_PASTE,
    READ_ONLY,
    INVALID_LOCATION,
    TRANSFERRING_DATA,
    FAILURE
}
