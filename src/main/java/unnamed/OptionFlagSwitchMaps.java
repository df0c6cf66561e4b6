package unnamed;

/**
 * Switch map of the UI observer's flags (numbered from 1, taken zero-based) that the inline menu
 * sets and reads on OptionFlags: flag 1 is case 1 (enabled), flag 2 case 2 (visible).
 */
public abstract class OptionFlagSwitchMaps {
    public static final int[] flagSwitchMap = new int[AppUtils.copyPrefix(2).length];

    static {
        flagSwitchMap[0] = 1;
        flagSwitchMap[1] = 2;
    }
}
