package unnamed;

/**
 * Switch map of the sheet action-bar types (numbered from 1, taken zero-based) that SheetActionBarMenu
 * opens: type 4 (chart data range) is case 1, type 5 (resize table) case 2, type 2 (conditional
 * formatting scope) case 3; other types match no case.
 */
public abstract class ActionBarTypeSwitchMap {
    public static final int[] map = new int[AppUtils.copyPrefix(5).length];

    static {
        map[3] = 1;
        map[4] = 2;
        map[1] = 3;
    }
}
