/*
 * Maps each pen-mode constant's ordinal to a case number from 1 to 5 for switches over
 * ActionMode2. Constants not listed stay at 0. Each slot is filled in its own try block, so a
 * missing constant (NoSuchFieldError) leaves only that one slot unset.
 */
package unnamed;

import com.privenex.office.ActionMode2;

public abstract class PenModeSwitchMap {
    public static final int[] $SwitchMap$com$privenex$office$PenMode = new int[ActionMode2.values().length];

    static {
        try {
            $SwitchMap$com$privenex$office$PenMode[ActionMode2.PEN_DRAW.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$privenex$office$PenMode[ActionMode2.PEN_HIGHLIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$privenex$office$PenMode[ActionMode2.PEN_RULER.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$privenex$office$PenMode[ActionMode2.PEN_ERASE.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$privenex$office$PenMode[ActionMode2.PEN_LASSO.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
    }
}
