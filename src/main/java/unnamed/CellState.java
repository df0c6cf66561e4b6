/*
 * Plain mutable holder for one cell's position, style and selection.
 */
package unnamed;

public final class CellState {

    public int row;
    public int column;
    public CellInfo style;
    public boolean selected;
}
