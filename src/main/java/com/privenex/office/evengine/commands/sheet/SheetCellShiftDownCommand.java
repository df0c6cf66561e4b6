/*
 * Decides when the command may run, then inserts cells by shifting them down. canUse accepts
 * categories 1, 11 and 12 and then checks whole columns, filter state and whole rows. fire calls
 * ISheetInsertCell(1, 1), the same pair that "cell-shift-down" uses in the combined insert and
 * delete command.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class SheetCellShiftDownCommand extends DataFetcher {

    private EvInterface evInterface;

    public SheetCellShiftDownCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int category, ObjectControlType objectCtrl) {
        // Other categories give code 1 without querying the engine.
        if (category != 1 && category != 11 && category != 12) {
            return ActionResult.withCode(1);
        }

        // Code 2 only when the selection is neither whole columns nor whole rows and no filter
        // state exists. Any one of these being true gives code 1.
        if (!evInterface.ISheetIsWholeCols()
                && !evInterface.ISheetIsExistFilterState()
                && !evInterface.ISheetIsWholeRows()) {
            return ActionResult.withCode(2);
        }

        return ActionResult.withCode(1);
    }

    @Override
    public ActionResult fire(Bundle parameters) {
        // The bundle is ignored, so there is no "sheet-auto-fit" flag here, unlike the row and
        // column commands.
        int INSERT = 1, shift = 1;
        evInterface.ISheetInsertCell(INSERT, shift);
        return ActionResult.handledEmpty();
    }
}
