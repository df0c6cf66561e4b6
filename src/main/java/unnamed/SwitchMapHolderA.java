/*
 * Table from ActionMode2 ordinals to case numbers 1 to 3 for TTS, FIND and PAGE_MOVE; other modes
 * stay 0. Each entry catches NoSuchFieldError on its own.
 */
package unnamed;

import com.privenex.office.ActionMode2;

public abstract class SwitchMapHolderA
{
    public static final int[] $SwitchMap$com$privenex$office$ActionMode2 = new int[ActionMode2.values().length];
    
    static {
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.TTS.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.FIND.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$privenex$office$ActionMode2[ActionMode2.PAGE_MOVE.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
    }
}
