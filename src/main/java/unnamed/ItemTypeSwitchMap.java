package unnamed;

/**
 * The find/replace option list's row kinds (StateHolder.firstValue, one-based) to the cases of
 * PopoverListAdapter.getView: kind 1 is a switch row (case 2), kind 2 a row with a button (case 1).
 */
public final class ItemTypeSwitchMap {
    public static final int[] mapping = {2, 1};

    private ItemTypeSwitchMap() {
    }
}
