package unnamed;

/**
 * A sheet cell range as the engine reports it (EV.RANGE): the first and last row and column, and
 * the range's pixel bounds on screen.
 */
public final class CellInfo {
    public int startRow;
    public int startCol;
    public int endRow;
    public int endCol;
    public int left;
    public int top;
    public int right;
    public int bottom;

    /** Whether range lies wholly within this range's rows and columns. */
    public boolean contains(CellInfo range) {
        return range.startRow >= startRow && range.endRow <= endRow
                && range.startCol >= startCol && range.endCol <= endCol;
    }
}
