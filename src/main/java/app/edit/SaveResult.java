package app.edit;

/**
 * How adding a bookmark under a name ended. The dialog picks its message by ordinal: an empty
 * name, invalid characters, a name already taken, success, or another error.
 */
public enum SaveResult {
    ERROR_EMPTY_NAME,
    ERROR_INVALID_CHARACTERS,
    ERROR_ABL_DUPLICATE_NAME,
    SUCCESS,
    UNKNOWN_ERROR
}
