package unnamed;

/**
 * Switch map of the two chart axes (1 the category axis, 2 the value axis, taken zero-based):
 * the first reads as case 1, the second as case 2.
 */
public abstract class ChartAxisSwitchMap {
    public static final int[] switchMapOfTwo = new int[AppUtils.copyPrefix(2).length];

    static {
        switchMapOfTwo[0] = 1;
        switchMapOfTwo[1] = 2;
    }
}
