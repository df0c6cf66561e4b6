/*
 * Maps each ActionMode2 constant's ordinal to a fixed case number from 1 to 5, so a switch over
 * the mode can work on a stable integer; unlisted constants keep 0.
 */
package unnamed;

import com.privenex.office.ActionMode2;

public abstract class ActionModeMap {
    /**
     * Sized to the whole enum; each try catches NoSuchFieldError, so a constant missing at run
     * time leaves its slot at 0 instead of failing static setup.
     */
    public static final int[] $SwitchMap$com$privenex$office$ActionMode2 = new int[ActionMode2.values().length];

    static {
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.TTS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.FIND.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.PEN_DRAW.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.PEN_ERASE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
