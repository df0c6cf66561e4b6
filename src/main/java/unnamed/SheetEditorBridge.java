/*
 * Sheet-specific editor controller that forwards edits, the input field mode, character input,
 * focus and sheet-info queries to the engine interface. convertRange copies an engine range's row
 * and column bounds and its edge coordinates into a new CellInfo. setListener and getState read
 * the current sheet's name and protection flag through the engine's shared SHEET_INFO.
 */
package unnamed;

import com.privenex.office.evengine.EV;

public final class SheetEditorBridge extends EditorController {

    public final CellInfo convertRange(EV.RANGE item) {
        CellInfo cellInfo = new CellInfo();
        cellInfo.startRow = item.nRow1;
        cellInfo.startCol = item.nCol1;
        cellInfo.endRow = item.nRow2;
        cellInfo.endCol = item.nCol2;
        cellInfo.left = item.nLeft;
        cellInfo.top = item.nTop;
        cellInfo.right = item.nRight;
        cellInfo.bottom = item.nBottom;
        return cellInfo;
    }

    @Override
    public final void setPageMetrics(int editType,int index,int arg1,int arg2,int arg3,String text){
        // The engine call takes its arguments in a different order from this method: text comes
        // second and index third, followed by a trailing 0.
        evInterface.ISheetEdit(editType,text,index,arg1,arg2,arg3,0);
    }

    @Override
    public final void setListener(NamedIndex index) {
        EV.SHEET_INFO info = evInterface.EV().getSheetInfo();
        // The shared SHEET_INFO is cleared and seeded with the given name before the query. The
        // result is then copied back into the same NamedIndex.
        info.clear();
        info.szSheetName = index.name;
        evInterface.IGetSheetInfo(info, evInterface.IGetCurrentSheetIndex());
        index.name = info.szSheetName;
        // index receives the sheet's protection flag, not a sheet position.
        index.index = info.bProtectSheet;
    }

    @Override
    public final void setMode(int mode) {
        // Modes 1 and 3 to 6 pass through unchanged, and every other value, including 0 and 2,
        // sends 0.
        switch (mode) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            evInterface.ISheetInputField(mode);
            return;
        }
        evInterface.ISheetInputField(0);
    }

    @Override
    public final NamedIndex getState() {
        // Unlike setListener, the shared info is neither cleared nor seeded before this query, and
        // a new NamedIndex is returned.
        EV.SHEET_INFO info = evInterface.EV().getSheetInfo();
        evInterface.IGetSheetInfo(info, evInterface.IGetCurrentSheetIndex());
        NamedIndex sheet = new NamedIndex();
        sheet.name = "";
        sheet.name = info.szSheetName;
        sheet.index = info.bProtectSheet;
        return sheet;
    }

    @Override
    public final void pause() {
        evInterface.ICharInput();
    }

    @Override
    public final void resume() {
        evInterface.ISheetFocus();
    }
}
