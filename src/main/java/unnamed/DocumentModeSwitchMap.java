/*
 * Maps each ActionMode2 ordinal to a switch case number: PEN_DRAW to 1 and INSERT_FREEFORM_SHAPES
 * to 2, with all others left at 0. A constant missing at run time is skipped.
 */
package unnamed;

import com.privenex.office.ActionMode2;

public abstract class DocumentModeSwitchMap {
    public static final int[] $SwitchMap$com$privenex$office$ActionMode2 = new int[ActionMode2.values().length];

    static {
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.PEN_DRAW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.INSERT_FREEFORM_SHAPES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
