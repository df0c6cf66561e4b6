/*
 * Auto-sizes the selected rows with one fixed engine call. ISheetSetRowColSize gets isCol 0, size
 * 0 and a last argument of 1; the bundle is ignored.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SheetCellFormatAutoSizeRowsCommand extends DataFetcher {

    private EvInterface evInterface;

    public SheetCellFormatAutoSizeRowsCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fire(Bundle parameters) {
        int isCol = 0;
        int size = 0;
        int on = 1;

        // Differs from the column variant only in isCol.
        evInterface.ISheetSetRowColSize(isCol, size, on);
        return ActionResult.handledEmpty();
    }
}
