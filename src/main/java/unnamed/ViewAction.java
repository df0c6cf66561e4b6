/*
 * Lists the view commands a caller can request: action bar updates, read and edit mode switches,
 * find and replace, text-to-speech control and drawer handling.
 */
package unnamed;

public enum ViewAction {
    CHANGE_ACTIONBAR,
    CHANGE_READ_MODE,
    CHANGE_SCREEN_FIRST,
    CLICK_RIGHT_MENU,
    END_TEXT_SPEECH,
    EXIT_TTS,
    FIND,
    REMOVE_ACTIONBAR_CHANGE_MODE,
    REPLACE,
    SET_ACTIONBAR_FOCUS,
    SPEAK_TEXT_SPEECH_STRING,
    START_EDIT_MODE,
    UPDATE_ACTIONBAR_EDIT_ENCRYPTED_DOCUMENT,
    UPDATE_ACTIONBAR_EDIT_MODE_ENABLE,
    UPDATE_ACTIONBAR_NAME,
    UPDATE_ACTIONBAR_PASSWORD,
    UPDATE_ACTIONBAR_UNDO_REDO,
    // Handled by the document app bar (AbstractDocActionBarController.executeCommand).
    APPLY_EDIT_STATE,
    OPEN_DRAWER,
    SET_EDITMODE_DRAWER;
}
