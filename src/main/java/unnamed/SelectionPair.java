package unnamed;

import app.ui.TextBuffer;

public final class SelectionPair {
    public TextBuffer anchor;
    public CellInfo end;
    public CellInfo start;

    /**
     * True only when both ends are set and their first and last rows and columns all match. The anchor is
     * not compared.
     */
    public final boolean isSameRange() {
        CellInfo cellInfo = this.start;
        if (cellInfo == null || this.end == null || cellInfo.startRow != this.end.startRow || this.start.endRow != this.end.endRow || this.start.startCol != this.end.startCol || this.start.endCol != this.end.endCol) {
            return false;
        }
        return true;
    }
}
