/*
 * Holds two lookup tables, indexed by enum ordinal, that turn PhBaseDefine.ActivityMsg and
 * DocCommand constants into case numbers 1 to 3; any ordinal not set reads as 0. Both tables are
 * filled once when the class is initialized.
 */
package unnamed;

import com.privenex.office.DocCommand;
import com.privenex.office.PhBaseDefine;

public abstract class MessageSwitchMap {
    public static final int[] $SwitchMap$com$privenex$office$PhBaseDefine$ActivityMsg = new int[PhBaseDefine.ActivityMsg.values().length];
    public static final int[] $SwitchMap$com$privenex$office$BitmapType;

    static {
        // Each entry is set in its own try, so a constant missing from the enum at run time leaves
        // only its slot at 0 while the others still fill.
        try {
            $SwitchMap$com$privenex$office$PhBaseDefine$ActivityMsg[PhBaseDefine.ActivityMsg.ON_RECOVERY_RESET_TIMER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$privenex$office$PhBaseDefine$ActivityMsg[PhBaseDefine.ActivityMsg.ON_RECOVERY_PAUSE_TIMER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$privenex$office$PhBaseDefine$ActivityMsg[PhBaseDefine.ActivityMsg.ON_RECOVERY_RESUME_TIMER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        // Sized from DocCommand itself, so every ordinal of that enum has a slot.
        $SwitchMap$com$privenex$office$BitmapType = new int[DocCommand.values().length];
        try {
            // Example: DOC_BITMAP maps to 1 and GET_PAGE_THUMBNAIL_WITH_PEN to 3.
            $SwitchMap$com$privenex$office$BitmapType[DocCommand.DOC_BITMAP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$privenex$office$BitmapType[DocCommand.GET_PAGE_THUMBNAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$privenex$office$BitmapType[DocCommand.GET_PAGE_THUMBNAIL_WITH_PEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
