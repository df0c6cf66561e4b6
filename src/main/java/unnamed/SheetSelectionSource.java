/*
 * Reads sheet cell and format info from the engine and copies it into holder objects made once in
 * the constructor. getSlideState converts engine ranges into new CellInfo objects and writes them
 * into the single SelectionPair, so every call overwrites and returns the same instance.
 * getPositionInfo likewise fills the one PositionInfo with the cell type and protection-lock flag.
 * Callers that keep a returned holder see it change on the next call.
 */
package unnamed;

import app.ui.TextBuffer;

import com.privenex.office.evengine.EV;

public final class SheetSelectionSource extends DocumentStateProvider {

    public final PositionInfo cellFormat;
    public final SelectionPair selection;

    @Override
    public final SelectionPair getSlideState() {
        final EV.SHEET_CELL_INFO cellInfo = evInterface.IGetCellInfo();
        // Row header, column header and edit-text ranges are converted but their results are
        // discarded.
        this.convertRange(cellInfo.tRowHeader);
        final SelectionPair selectionPair = this.selection;
        this.convertRange(cellInfo.tColumnHeader);
        // start takes the active range and end the selected range.
        selectionPair.start = this.convertRange(cellInfo.tActiveRange);
        selectionPair.end = this.convertRange(cellInfo.tSelectedRange);
        this.convertRange(cellInfo.tEditTextRange);
        final EV.SHEET_FORMULA_ERR_INFO oFormulaErrInfo = cellInfo.oFormulaErrInfo;
        // A new buffer is made on each call. t holds the formula error type and v holds
        // the converted indicator position.
        final TextBuffer anchor = new TextBuffer((byte) 0, 5);
        anchor.t = oFormulaErrInfo.nErrorType;
        anchor.v = this.convertRange(oFormulaErrInfo.tIndicatorPos);
        selectionPair.anchor = anchor;
        return selectionPair;
    }

    @Override
    public final PositionInfo getPositionInfo() {
        // Each call overwrites the shared holder, which is then returned.
        final EV.SHEET_FORMAT_INFO formatInfo = evInterface.IGetFormatInfo();
        final int wFormat = formatInfo.wFormat;
        final PositionInfo cellFormat = this.cellFormat;
        cellFormat.id = formatInfo.dwCellType;
        cellFormat.index = formatInfo.bProtectionLocked;
        return cellFormat;
    }

    /**
     * Copies the row and column bounds and the left, top, right and bottom values into a fresh
     * CellInfo on every call.
     */
    public final CellInfo convertRange(EV.RANGE srcRange) {
        final CellInfo rangeInfo = new CellInfo();
        rangeInfo.startRow = srcRange.nRow1;
        rangeInfo.startCol = srcRange.nCol1;
        rangeInfo.endRow = srcRange.nRow2;
        rangeInfo.endCol = srcRange.nCol2;
        rangeInfo.left = srcRange.nLeft;
        rangeInfo.top = srcRange.nTop;
        rangeInfo.right = srcRange.nRight;
        rangeInfo.bottom = srcRange.nBottom;
        return rangeInfo;
    }

    public SheetSelectionSource() {
        this.cellFormat = new PositionInfo();
        final SelectionPair selection = new SelectionPair();
        selection.start = new CellInfo();
        selection.end = new CellInfo();
        // Replaced by a new buffer on every getSlideState call.
        final TextBuffer textBuffer = new TextBuffer((byte) 0, 5);
        selection.anchor = textBuffer;
        this.selection = selection;
    }
}
