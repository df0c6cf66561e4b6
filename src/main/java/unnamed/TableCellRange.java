/*
 * Holds a fixed start and end column with a merge flag, plus a changeable selected index, and
 * passes 0 to its ThumbnailItem constructor.
 */
package unnamed;

public final class TableCellRange extends ThumbnailItem
{
    public final int startColumn;
    public final int endColumn;
    public int  selectedIndex;
    public final boolean isMerged;

    public TableCellRange(int startColumn, int endColumn, boolean isMerged) {
        super(0);
        this.startColumn = startColumn;
        this.endColumn = endColumn;
        this.isMerged = isMerged;
    }
}
