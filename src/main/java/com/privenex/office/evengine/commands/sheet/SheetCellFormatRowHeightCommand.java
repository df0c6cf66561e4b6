/*
 * Reports and sets the row height of the selection. fetch returns the engine's wRowHeight under
 * "height". fire sends the caller's "value" to ISheetSetRowColSize as an explicit row size.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SheetCellFormatRowHeightCommand extends DataFetcher {

    private EvInterface evInterface;

    public SheetCellFormatRowHeightCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle data) {
        EV.SHEET_CELL_INFO cellInfo = evInterface.IGetCellInfo();
        // When no cell info is available, fetch returns none instead of a bundle.
        if (cellInfo == null) {
            return ActionResult.none();
        }

        Bundle result = new Bundle();
        result.putInt("height", cellInfo.wRowHeight);
        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle parameters) {
        // A missing "value" key reads as 0, so an empty bundle requests height 0.
        int height = parameters.getInt("value");
        int isCol = 0;
        // An explicit size with 0 as the last argument; the auto-size rows command passes size 0
        // with 1.
        int on = 0;
        evInterface.ISheetSetRowColSize(isCol, height, on);
        return ActionResult.handledEmpty();
    }
}
