package unnamed;

/**
 * Case tables of CommandStateChecker's switches.
 * commandGroupCases: a command group's position (OfficeRibbonCommand.getGroup made zero-based:
 * word, slide, sheet, object, past the end) to the case that picks its rule table, 1 to 4 (0: none).
 * $SwitchMap$unnamed$ObjectControlType: an ObjectControlType ordinal to the case label of the
 * object-type switches. The source did not carry its entries, so every type is unmapped (0) and
 * takes the default branch until the entries are supplied.
 */
public final class SwitchMaps {
    private SwitchMaps() {
    }

    public static final int[] commandGroupCases = {1, 2, 3, 4, 0};

    public static final int[] $SwitchMap$unnamed$ObjectControlType = new int[ObjectControlType.values().length];
}
