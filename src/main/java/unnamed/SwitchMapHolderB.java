package unnamed;

// switch tables for int-backed enums of three and four values
public abstract class SwitchMapHolderB
{
    /**
     * Slot i holds case label i + 1. A slot left at zero matches no case.
     */
    public static final int[] threeValueSwitchMap = new int[AppUtils.copyPrefix(3).length];
    public static final int[] fourValueSwitchMap;
    
    static {
        try {
            threeValueSwitchMap[0] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            threeValueSwitchMap[1] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            threeValueSwitchMap[2] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        // The length comes from AppUtils.copyPrefix(4), the same way the three-value table is sized.
        fourValueSwitchMap = new int[AppUtils.copyPrefix(4).length];
        try {
            fourValueSwitchMap[0] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            fourValueSwitchMap[1] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            fourValueSwitchMap[2] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            fourValueSwitchMap[3] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
    }
}
