/*
 * Decides when the command may run, then inserts rows. canUse uses the same category and
 * whole-column checks as the delete row command. fire passes mode 1, count 1 and the
 * "sheet-auto-fit" flag to ISheetInsertRows.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class SheetCellInsertRowCommand extends DataFetcher {

    private EvInterface evInterface;

    public SheetCellInsertRowCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int category, ObjectControlType objectCtrl) {
        // Other categories give code 1 without querying the engine.
        if (category != 1 && category != 11 && category != 12) {
            return ActionResult.withCode(1);
        }

        // A whole-column selection gives code 1; any other selection in the accepted categories
        // gives code 2.
        if (evInterface.ISheetIsWholeCols()) {
            return ActionResult.withCode(1);
        } else {
            return ActionResult.withCode(2);
        }
    }

    @Override
    public ActionResult fire(Bundle parameters) {
        int isEntire = parameters.getBoolean("sheet-auto-fit", false) ? 1 : 0;

        evInterface.ISheetInsertRows(1, 1, isEntire);
        return ActionResult.handledEmpty();
    }
}
