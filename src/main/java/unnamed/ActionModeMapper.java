/*
 * Builds a table that turns the ordinal of each of eleven ActionMode2 constants into a fixed case
 * number from 1 to 11. The constants are NORMAL, PAGE_MOVE, the three SHEET modes, FIND,
 * PEN_LASSO, INSERT_DRAG_TEXT_BOX, TTS, MULTI_SELECT and CROP, the same ones the draw switch in
 * ActionModeTouchHandler lists. The static initializer fills the table once, when the class loads.
 */
package unnamed;

import com.privenex.office.ActionMode2;

// Ordinal lookup table used by switches over ActionMode2.
public abstract class ActionModeMapper {
    /**
     * The array is sized from values(), so every ordinal has a slot; constants not assigned below,
     * such as PEN_DRAW or EDIT_PANNING, keep Java's default 0.
     */
    public static final int[] $SwitchMap$com$privenex$office$ActionMode2 = new int[ActionMode2.values().length];

    static {
        // Each assignment has its own try, so a constant missing from the loaded ActionMode2 fails
        // only its own entry with NoSuchFieldError, and the other entries are still set.
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.PAGE_MOVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.SHEET_CHART_DATA_RANGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.SHEET_RESIZE_TABLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.SHEET_CF_SCOPE_CHANGE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.FIND.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.PEN_LASSO.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.INSERT_DRAG_TEXT_BOX.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.TTS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.MULTI_SELECT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.CROP.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
    }
}
