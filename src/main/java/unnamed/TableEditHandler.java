/*
 * Sends table edits to the native engine through the inherited evInterface: cell edits, row and
 * column insertion, and reading the current table selection into a CellState. removeItem and
 * getItemState both fill the engine's TABLE_INFO object through IGetTableInfo before reading its
 * fields.
 */
package unnamed;

import com.privenex.office.evengine.EV;

public final class TableEditHandler extends ItemStateController {
    @Override // unnamed.ItemStateController
    public void updateItem(int type, int value) {
        evInterface.ICellEdit(type, value);
    }

    @Override // unnamed.ItemStateController
    public void removeItem(int direction) {
        EV.TABLE_INFO info = evInterface.EV().getTableInfo();
        evInterface.IGetTableInfo(info);
        // Directions 0, 1, 2 and 3 become engine codes 2, 3, 0 and 1; any other value does
        // nothing.
        switch (direction) {
            case 0:
                evInterface.IInsertTableRowCol(info.nID, 2);
                return;
            case 1:
                evInterface.IInsertTableRowCol(info.nID, 3);
                return;
            case 2:
                evInterface.IInsertTableRowCol(info.nID, 0);
                return;
            case 3:
                evInterface.IInsertTableRowCol(info.nID, 1);
                return;
            default:
                return;
        }
    }

    @Override // unnamed.ItemStateController
    public CellState getItemState() {
        CellState cellState = new CellState();
        cellState.style = new CellInfo();
        EV.TABLE_INFO info = evInterface.EV().getTableInfo();
        // The return value of IGetTableInfo is stored as selected. The fields of info are read
        // only after this call has filled them.
        cellState.selected = evInterface.IGetTableInfo(info);
        cellState.row = info.nID;
        cellState.column = info.nTableStyleAtt;
        // This replaces the CellInfo assigned a few lines earlier, and it is the one that receives
        // the range.
        CellInfo cellInfo = new CellInfo();
        cellState.style = cellInfo;
        // Copies both the row and column bounds and the left, top, right and bottom edges of the
        // table range.
        EV.RANGE range = info.tableRange;
        cellInfo.startRow = range.nRow1;
        cellInfo.startCol = range.nCol1;
        cellInfo.endRow = range.nRow2;
        cellInfo.endCol = range.nCol2;
        cellInfo.left = range.nLeft;
        cellInfo.top = range.nTop;
        cellInfo.right = range.nRight;
        cellInfo.bottom = range.nBottom;
        return cellState;
    }
}
