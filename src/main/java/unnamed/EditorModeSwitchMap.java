/*
 * Assigns each ActionMode2 constant listed here its own case number, 1 through 15, in a table
 * indexed by the constant's ordinal, so branching code can switch on these fixed ints instead of
 * ordinals. The table is filled once, when the class is initialized. Any constant that is not
 * listed, or that is missing at run time, keeps the value 0, which matches no case.
 */
package unnamed;

import com.privenex.office.ActionMode2;

public abstract class EditorModeSwitchMap {
    /**
     * Sized from values() so that every ordinal is a valid index; every slot starts at 0 until the
     * static block assigns it.
     */
    public static final int[] $SwitchMap$com$privenex$office$ActionMode2 = new int[ActionMode2.values().length];

    static {
        // Each assignment has its own catch, so one missing constant skips only its own entry and
        // the rest of the table still fills.
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.EDIT_PANNING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.NORMAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.SHEET_CHART_DATA_RANGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.INSERT_DRAG_TEXT_BOX.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.TTS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.FIND.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.PEN_LASSO.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.MULTI_SELECT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.CROP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.PAGE_MOVE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.INSERT_FREEFORM_SHAPES.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.PEN_DRAW.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.PEN_HIGHLIGHT.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.PEN_RULER.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.PEN_ERASE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
    }
}
