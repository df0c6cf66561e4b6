/*
 * Hides the selected rows with one fixed call, ISheetShowHideRowCol(isCol 0, on 0, option 0); the
 * bundle is ignored.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SheetCellFormatHideRowsCommand extends DataFetcher {

    private EvInterface evInterface;

    public SheetCellFormatHideRowsCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fire(Bundle parameters) {
        // The show-hidden rows command differs only by passing on as 1.
        int on = 0;
        int isCol = 0;
        int option = 0;

        evInterface.ISheetShowHideRowCol(isCol, on, option);
        return ActionResult.handledEmpty();
    }
}
