package unnamed;

import java.util.Arrays;

/**
 * The per-object-type command rules of CommandStateChecker, one table per command group: a row per
 * command of the group (OfficeRibbonCommand.getGroupIndex), a column per ObjectControlType ordinal.
 * An entry is 0 (disabled), 1 (enabled), n > 1 (enabled from n multi-selected objects) or -1 (no
 * rule). The source did not carry the tables' entries, so every entry is -1 until they are
 * supplied, and getCommandState answers 3 (no rule) for these lookups. extraRules is the sheet
 * group's table.
 */
public final class ExtraStateTable {
    private ExtraStateTable() {
    }

    public static final int[][] extraRules = noRules(3);

    /** A table with a row for each command of the group and no rules in it. */
    public static int[][] noRules(int group) {
        int rows = 0;
        for (OfficeRibbonCommand command : OfficeRibbonCommand.values()) {
            if (command.getGroup() == group && command.getGroupIndex() >= rows) {
                rows = command.getGroupIndex() + 1;
            }
        }
        int[][] table = new int[rows][ObjectControlType.values().length];
        for (int[] row : table) {
            Arrays.fill(row, -1);
        }
        return table;
    }
}
