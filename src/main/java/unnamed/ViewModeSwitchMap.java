/*
 * Holds two ordinal-to-case-number tables filled once at class initialization; slots not written
 * read as 0.
 */
package unnamed;

import com.privenex.office.ActionMode2;

public abstract class ViewModeSwitchMap {
    /**
     * Sized from the array AppUtils.copyPrefix(14) returns; index 12 is written, so its length
     * must exceed 12. Indices 12, 8, 10, 1 and 0 map to 1 through 5 in that order.
     */
    public static final int[] modeSwitchMap = new int[AppUtils.copyPrefix(14).length];
    public static final int[] $SwitchMap$com$privenex$office$SelectMode;

    static {
        try {
            modeSwitchMap[12] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeSwitchMap[8] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeSwitchMap[10] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeSwitchMap[1] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeSwitchMap[0] = 5;
        } catch (NoSuchFieldError e) {
        }
        // Example: ActionMode2.MULTI_SELECT maps to 2; ActionMode2 constants not listed stay 0.
        $SwitchMap$com$privenex$office$SelectMode = new int[ActionMode2.values().length];
        try {
            $SwitchMap$com$privenex$office$SelectMode[ActionMode2.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$privenex$office$SelectMode[ActionMode2.MULTI_SELECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$privenex$office$SelectMode[ActionMode2.CROP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
