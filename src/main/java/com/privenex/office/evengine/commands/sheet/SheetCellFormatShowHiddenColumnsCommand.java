/*
 * Shows hidden columns in the selection with ISheetShowHideRowCol(isCol 1, on 1, option 0), then
 * recalculates with ISheetCalculateNow.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SheetCellFormatShowHiddenColumnsCommand extends DataFetcher {

    private EvInterface evInterface;

    public SheetCellFormatShowHiddenColumnsCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fire(Bundle parameters) {
        int on = 1;
        int isCol = 1;
        int option = 0;
        evInterface.ISheetShowHideRowCol(isCol, on, option);
        // Recalculation runs after the show call. The row variant has no such step.
        evInterface.ISheetCalculateNow();
        return ActionResult.handledEmpty();
    }
}
