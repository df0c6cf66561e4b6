/*
 * Gives ActivityMsg, the event kinds passed to OpenInfoInterface.onActivityEvent alongside four
 * integer arguments and optional extra objects; the constants carry no data of their own.
 */
package com.privenex.office;

/** Holds the engine-facing enums of the document screens. */
public class PhBaseDefine {

    /**
     * Declaration order fixes each constant's ordinal and the order of values(), so a constant
     * added anywhere but the end shifts every later ordinal.
     */
    public enum ActivityMsg {

        ON_INITIALIZED,
        ON_LOAD_COMPLETE,
        ON_OPEN_COMPLETE,
        ON_TOTAL_LOAD_COMPLETE,
        ON_NEW_DOCUMENT,
        ON_CLOSE_DOC,
        ON_LOAD_FAIL,
        ON_TERMINATE,
        ON_PAGE_MOVE,
        ON_PASTE,
        ON_SAVE_BEFORE,
        ON_SAVE,
        ON_SAVE_TEMP,
        ON_SAVE_BACK,
        ON_SAVE_AS,
        ON_SAVE_AFTER,
        ON_SAVE_MULTI_INSTANCE,
        ON_SAVE_AS_RESULT_MULTI_INSTANCE,
        ON_SAVE_BROADCAST,
        ON_INSERT_BLANK_IMAGE,
        ON_INSERT_BLANK_GALLERY,
        ON_INSERT_BLANK_MOVIE,
        ON_INSERT_BLANK_CAMERA,
        ON_INSERT_BLANK_VIDEO,
        ON_INSERT_BLANK_TABLE,
        ON_INSERT_BLANK_CHART,
        ON_SHEET_HIDE_KEYPAD,
        SHEET_CLEAR_MAIN_FUNCTION_EDIT,
        REQUEST_FOCUS_MAIN_FUNCTION_EDIT,
        ON_NEED_TO_REDRAW,
        ON_NEED_TO_CURSOR_DRAW,

        ON_INFRA_PEN_DRAWING,
        ON_TEMPLATE_DOCUMENT,
        ON_NEW_DOCUMENT_UI,
        ON_ACTIONBAR_TITLE_RENAME,
        ON_RECOVERY_RESET_TIMER,
        ON_RECOVERY_PAUSE_TIMER,
        ON_RECOVERY_RESUME_TIMER,
        ON_SURFACE_VIEW_BACKGROUND_CHANGED,
        ON_SURFACE_VIEW_BACKGROUND_NULL,
        ON_SAVE_ENCRYPTION,
        ON_BROKEN_FILE_READ_ONLY,
        ON_RESULT_SLIDE_VIDEO_PLAY,
        ON_RTL_TABLE_READ_ONLY,
        /**
         * Java accepts the trailing comma, so further events can be appended after this one.
         */
        ON_UNDO_OR_REDO,
    }
}
