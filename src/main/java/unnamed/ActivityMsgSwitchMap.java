/*
 * Builds, once at class load, two lookup arrays that turn ordinals of PhBaseDefine.ActivityMsg and
 * DocCommand into small case numbers (1 to 8 and 1 to 5). Each array is sized to its enum's
 * current constant count, and any slot not assigned below stays 0. Every assignment sits in its
 * own try, so a constant that no longer exists at run time raises a NoSuchFieldError that is
 * caught. Only that entry is then left unset, while the rest still fill in.
 */
package unnamed;

import com.privenex.office.DocCommand;
import com.privenex.office.PhBaseDefine;

// Ordinal lookup tables used by switches over ActivityMsg and DocCommand.
public abstract class ActivityMsgSwitchMap {
    /**
     * Indexed by ActivityMsg.ordinal(); for example, ON_PASTE's slot holds 8, while messages not
     * listed below read 0.
     */
    public static final int[] $SwitchMap$com$privenex$office$PhBaseDefine$ActivityMsg = new int[PhBaseDefine.ActivityMsg.values().length];
    /**
     * Declared without an initializer and assigned inside the static block, after the ActivityMsg
     * entries are filled.
     */
    public static final int[] $SwitchMap$com$privenex$office$DocCommand;

    static {

        try {
            // A NoSuchFieldError here is swallowed, so this slot keeps 0 and a switch using the
            // table falls to its default branch.
            $SwitchMap$com$privenex$office$PhBaseDefine$ActivityMsg[PhBaseDefine.ActivityMsg.ON_INSERT_BLANK_IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            $SwitchMap$com$privenex$office$PhBaseDefine$ActivityMsg[PhBaseDefine.ActivityMsg.ON_INSERT_BLANK_GALLERY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            $SwitchMap$com$privenex$office$PhBaseDefine$ActivityMsg[PhBaseDefine.ActivityMsg.ON_INSERT_BLANK_MOVIE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            $SwitchMap$com$privenex$office$PhBaseDefine$ActivityMsg[PhBaseDefine.ActivityMsg.ON_INSERT_BLANK_CAMERA.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            $SwitchMap$com$privenex$office$PhBaseDefine$ActivityMsg[PhBaseDefine.ActivityMsg.ON_INSERT_BLANK_VIDEO.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            $SwitchMap$com$privenex$office$PhBaseDefine$ActivityMsg[PhBaseDefine.ActivityMsg.ON_INSERT_BLANK_TABLE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            $SwitchMap$com$privenex$office$PhBaseDefine$ActivityMsg[PhBaseDefine.ActivityMsg.ON_INSERT_BLANK_CHART.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            $SwitchMap$com$privenex$office$PhBaseDefine$ActivityMsg[PhBaseDefine.ActivityMsg.ON_PASTE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
            ;
        }

        // Sized by DocCommand.values() at load time, so the array covers every constant, including
        // those never mapped below.
        $SwitchMap$com$privenex$office$DocCommand = new int[DocCommand.values().length];

        try {
            $SwitchMap$com$privenex$office$DocCommand[DocCommand.DOC_INSERT_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            $SwitchMap$com$privenex$office$DocCommand[DocCommand.DOC_INSERT_IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            $SwitchMap$com$privenex$office$DocCommand[DocCommand.DOC_INSERT_MOVIE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            $SwitchMap$com$privenex$office$DocCommand[DocCommand.DOC_INSERT_VIDEO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            $SwitchMap$com$privenex$office$DocCommand[DocCommand.CHANGE_VIEW_MODE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
            ;
        }

    }

    public ActivityMsgSwitchMap() {
    }
}
