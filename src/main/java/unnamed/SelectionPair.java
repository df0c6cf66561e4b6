package unnamed;

import app.ui.TextBuffer;

public final class SelectionPair {
    public TextBuffer anchor;
    public CellInfo end;
    public CellInfo start;

    /**
     * True only when both ends are set and their row, column and spans all match. The anchor is
     * not compared.
     */
    public final boolean isSameRange() {
        CellInfo cellInfo = this.start;
        if (cellInfo == null || this.end == null || cellInfo.row != this.end.row || this.start.rowSpan != this.end.rowSpan || this.start.column != this.end.column || this.start.columnSpan != this.end.columnSpan) {
            return false;
        }
        return true;
    }
}
