package app.sync;

/**
 * What to do with a file once it has been brought to the device: view it in the app, open it in
 * another app, or share it. The file presenter picks the step by ordinal.
 */
public enum NodeAction {
    OPEN_IN_APP,
    OPEN_WITH,
    SHARE_WITH
}
