/*
 * Holds constant arrays of command ids, one array per sheet protection option, naming the commands
 * that stay allowed while that option is on. The class only holds constants and cannot be
 * instantiated.
 */
package unnamed;

/**
 * The commands each option of a protected sheet allows (SheetProtectedCommandFilter): a sheet
 * protected with "format cells" still takes the cell font and fill commands, and so on.
 */
public final class SheetProtectionCommands {
    /**
     * Besides the font and fill commands, this array also allows horizontal alignment and clearing
     * character formatting.
     */
    public static final String[] FORMAT_CELLS_COMMANDS = {
            CommandIds.SHEET_BOLD, CommandIds.SHEET_ITALIC, CommandIds.SHEET_UNDERLINE, CommandIds.SHEET_STRIKETHROUGH,
            CommandIds.SHEET_FONT_NAME, CommandIds.SHEET_FONT_SIZE, CommandIds.SHEET_FONT_COLOR, CommandIds.SHEET_FILL_COLOR,
            CommandIds.HORIZONTAL_ALIGN, CommandIds.CLEAR_CHAR_FORMAT};
    public static final String[] FORMAT_COLUMNS_COMMANDS = {
            CommandIds.CELL_COLUMN_WIDTH, CommandIds.CELL_AUTO_SIZE_COLUMNS, CommandIds.CELL_HIDE_COLUMNS,
            CommandIds.CELL_SHOW_HIDDEN_COLUMNS};
    public static final String[] FORMAT_ROWS_COMMANDS = {
            CommandIds.CELL_ROW_HEIGHT, CommandIds.CELL_AUTO_SIZE_ROWS, CommandIds.CELL_HIDE_ROWS,
            CommandIds.CELL_SHOW_HIDDEN_ROWS};
    public static final String[] INSERT_COLUMNS_COMMANDS = {CommandIds.CELL_INSERT_COLUMN};
    public static final String[] INSERT_ROWS_COMMANDS = {CommandIds.CELL_INSERT_ROW};
    /**
     * Both the sheet hyperlink command and the general insert-hyperlink command are allowed.
     */
    public static final String[] INSERT_HYPERLINKS_COMMANDS = {CommandIds.SHEET_HYPERLINK, CommandIds.INSERT_HYPERLINK};
    /**
     * Both delete options allow the same single DELETE_CELLS command, so either option alone
     * allows cell deletion.
     */
    public static final String[] DELETE_COLUMNS_COMMANDS = {CommandIds.DELETE_CELLS};
    public static final String[] DELETE_ROWS_COMMANDS = {CommandIds.DELETE_CELLS};
    /**
     * Holds the three sort command ids.
     */
    public static final String[] SORT_COMMANDS = {CommandIds.FORMULA_SORT1_1, CommandIds.FORMULA_SORT1_2, CommandIds.FORMULA_SORT1_3};

    private SheetProtectionCommands() {
    }
}
