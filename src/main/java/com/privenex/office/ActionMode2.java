/*
 * Lists the 22 interaction modes a document view can be in. The viewer fragment sets TTS while
 * read-aloud runs and returns to NORMAL when it ends. The trailing numbers on the first eight
 * constants are their ordinals, and the count continues with EDIT_PANNING as 8. getAllActionModes
 * gives callers a newly built array of every mode.
 */
package com.privenex.office;

public enum ActionMode2 {
    NORMAL,                     //0
    FIND,                       //1
    TTS,                        //2
    PEN_DRAW,                   //3
    PEN_HIGHLIGHT,              //4
    PEN_RULER,                  //5
    PEN_LASSO,                  //6
    PEN_ERASE,                  //7
    EDIT_PANNING,
    PDF_STICKY_NOTE,
    PDF_TEXT_ANNOT,
    PDF_SHAPE_ANNOT,
    PDF_FREE_LINE_ANNOT,
    PDF_LASSO,
    INSERT_FREEFORM_SHAPES,
    INSERT_DRAG_TEXT_BOX,
    MULTI_SELECT,
    CROP,
    PAGE_MOVE,
    SHEET_CHART_DATA_RANGE,
    SHEET_RESIZE_TABLE,
    SHEET_CF_SCOPE_CHANGE,

    ;

    /**
     * Builds a new array on each call, so a caller may change it without affecting other callers.
     * It repeats every constant in declaration order, so a constant added above must also be added
     * here.
     */
    public static ActionMode2[] getAllActionModes() {
        return new ActionMode2[] {
                NORMAL, FIND,
                TTS, PEN_DRAW, PEN_HIGHLIGHT, PEN_RULER, PEN_LASSO, PEN_ERASE, EDIT_PANNING,
                PDF_STICKY_NOTE, PDF_TEXT_ANNOT, PDF_SHAPE_ANNOT, PDF_FREE_LINE_ANNOT, PDF_LASSO,
                INSERT_FREEFORM_SHAPES, INSERT_DRAG_TEXT_BOX, MULTI_SELECT, CROP, PAGE_MOVE,
                SHEET_CHART_DATA_RANGE, SHEET_RESIZE_TABLE, SHEET_CF_SCOPE_CHANGE
        };
    }
}
