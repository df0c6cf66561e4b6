package unnamed;

/**
 * Switch map of the formula keypad's pages (numbered from 1, taken zero-based) that
 * FormulaKeypad.setKeypadPage relabels its keys for: page 1 (digits) is case 1, page 2 (operators)
 * case 2, page 3 (symbols) case 3.
 */
public abstract class KeypadPageSwitchMap {
    public static final int[] map = new int[AppUtils.copyPrefix(3).length];

    static {
        map[0] = 1;
        map[1] = 2;
        map[2] = 3;
    }
}
