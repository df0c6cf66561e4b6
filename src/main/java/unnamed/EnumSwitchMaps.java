package unnamed;

/**
 * Abstract, so it can neither be instantiated nor carry data. switchMap is the TTS menu's switch
 * over the action-bar types (numbered from 1, taken zero-based): type 1 (read the whole document)
 * is case 1 and type 3 (read from the caret) case 2.
 */
public abstract class EnumSwitchMaps {
    public static final int[] switchMap = new int[AppUtils.copyPrefix(5).length];

    static {
        switchMap[0] = 1;
        switchMap[2] = 2;
    }
}
