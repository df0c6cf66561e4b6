/*
 * Gives TTS, FIND and PAGE_MOVE the case numbers 1, 2 and 3 by ordinal, and every other constant
 * keeps 0. Each assignment is guarded, so a constant missing at run time leaves its slot at 0.
 */
package unnamed;

import com.privenex.office.ActionMode2;

/**
 * Maps {@link ActionMode2} ordinals to switch case indices.
 */
public abstract class ActionModeSwitchMap {

    /**
     * Sized from values(), so every ordinal of the enum has a slot.
     */
    public static final int[] $SwitchMap$com$privenex$office$ActionMode2 = new int[ActionMode2.values().length];

    static {
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.TTS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.FIND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.PAGE_MOVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
