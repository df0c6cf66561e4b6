package app.edit;

/**
 * A SharePoint check-in action on a file. Confirmation dialogs and the commands pick their text
 * and command by ordinal.
 */
public enum SharePointAction {
    CHECK_IN,
    CHECK_OUT,
    DISCARD_CHECK_OUT
}
