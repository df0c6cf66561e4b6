/*
 * Shows hidden rows in the selection with one fixed call, ISheetShowHideRowCol(isCol 0, on 1,
 * option 0), and does not recalculate.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SheetCellFormatShowHiddenRowsCommand extends DataFetcher {

    private EvInterface evInterface;

    public SheetCellFormatShowHiddenRowsCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fire(Bundle parameters) {
        int on = 1;
        int isCol = 0;
        int option = 0;
        evInterface.ISheetShowHideRowCol(isCol, on, option);
        return ActionResult.handledEmpty();
    }
}
