/*
 * Hides the selected columns with one fixed call, ISheetShowHideRowCol(isCol 1, on 0, option 0);
 * the bundle is ignored.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SheetCellFormatHideColumnsCommand extends DataFetcher {

    private EvInterface evInterface;

    public SheetCellFormatHideColumnsCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fire(Bundle parameters) {
        // The show-hidden columns command passes the same isCol and option with on set to 1. Only
        // this flag differs.
        int on = 0;
        int isCol = 1;
        int option = 0;

        evInterface.ISheetShowHideRowCol(isCol, on, option);
        return ActionResult.handledEmpty();
    }
}
