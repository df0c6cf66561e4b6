/*
 * Reports and sets the column width of the selection. fetch returns the engine's wColWidth under
 * "width". fire sends the caller's "value" to ISheetSetRowColSize as an explicit column size.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SheetCellFormatColumnWidthCommand extends DataFetcher {

    private EvInterface evInterface;

    public SheetCellFormatColumnWidthCommand(EvInterface evInterface) {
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
        result.putInt("width", cellInfo.wColWidth);
        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle parameters) {
        // Bundle.getInt returns 0 when "value" is missing, so a call with an empty bundle requests
        // width 0.
        int width = parameters.getInt("value");
        int isCol = 1;
        // A last argument of 0 with a given width; the auto-size column command passes size 0 with
        // 1 instead.
        int on = 0;
        evInterface.ISheetSetRowColSize(isCol, width, on);
        return ActionResult.handledEmpty();
    }
}
