/*
 * Holds switch lookup tables that turn DocCommand and PhBaseDefine.ActivityMsg constants into case
 * numbers for save handling. A constant not listed here keeps 0, so a switch over these tables
 * falls to its default branch. The tables are filled once in the static block.
 */
package unnamed;

import com.privenex.office.DocCommand;
import com.privenex.office.PhBaseDefine;

public abstract class SaveMsgSwitchMap {

    /**
     * Indexed by DocCommand ordinal: DOC_SAVE gives 1, DOC_SAVE_AS gives 2.
     */
    public static final int[] $SwitchMap$com$privenex$office$ActionBarMsg = new int[DocCommand.values().length];
    /**
     * Assigned only inside the static block below, after the DocCommand table is filled.
     */
    public static final int[] $SwitchMap$com$privenex$office$PhBaseDefine$ActivityMsg;


    static {
        // If the constant is missing from the enum at run time, the access throws
        // NoSuchFieldError. The entry then stays 0 and the remaining entries are still filled.
        try {
            $SwitchMap$com$privenex$office$ActionBarMsg[DocCommand.DOC_SAVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            $SwitchMap$com$privenex$office$ActionBarMsg[DocCommand.DOC_SAVE_AS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            ;
        }

        $SwitchMap$com$privenex$office$PhBaseDefine$ActivityMsg = new int[PhBaseDefine.ActivityMsg.values().length];

        // ActivityMsg numbering runs ON_SAVE 1 to ON_SAVE_TEMP 7, with ON_SAVE_BACK at 3. Switches
        // using this class must use these numbers, not the ones in SaveSwitchMaps.
        try {
            $SwitchMap$com$privenex$office$PhBaseDefine$ActivityMsg[PhBaseDefine.ActivityMsg.ON_SAVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            $SwitchMap$com$privenex$office$PhBaseDefine$ActivityMsg[PhBaseDefine.ActivityMsg.ON_SAVE_MULTI_INSTANCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            $SwitchMap$com$privenex$office$PhBaseDefine$ActivityMsg[PhBaseDefine.ActivityMsg.ON_SAVE_BACK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            $SwitchMap$com$privenex$office$PhBaseDefine$ActivityMsg[PhBaseDefine.ActivityMsg.ON_SAVE_AS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            $SwitchMap$com$privenex$office$PhBaseDefine$ActivityMsg[PhBaseDefine.ActivityMsg.ON_SAVE_AS_RESULT_MULTI_INSTANCE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            $SwitchMap$com$privenex$office$PhBaseDefine$ActivityMsg[PhBaseDefine.ActivityMsg.ON_SAVE_ENCRYPTION.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            $SwitchMap$com$privenex$office$PhBaseDefine$ActivityMsg[PhBaseDefine.ActivityMsg.ON_SAVE_TEMP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
            ;
        }

    }
}
