package unnamed;

/**
 * Abstract, so it can neither be instantiated nor carry data. switchMap is the TTS menu's switch
 * over the action-bar types (numbered from 1, taken zero-based): type 6 (read the whole document,
 * the action bar's TTS mode 1) is case 1 and type 3 (read from the caret, mode 2) case 2.
 */
public abstract class EnumSwitchMaps {
    public static final int[] switchMap = new int[AppUtils.copyPrefix(6).length];

    static {
        switchMap[5] = 1;
        switchMap[2] = 2;
    }
}
