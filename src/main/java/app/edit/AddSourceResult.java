package app.edit;

/**
 * Outcome of adding a sync folder (DialogClickListener case 14). The dialog picks its message by
 * ordinal: empty name, duplicate name, added, refused.
 */
public enum AddSourceResult {
    ERROR_EMPTY_NAME,
    ERROR_ABL_DUPLICATE_NAME,
    SUCCESS,
    UNKNOWN_ERROR
}
