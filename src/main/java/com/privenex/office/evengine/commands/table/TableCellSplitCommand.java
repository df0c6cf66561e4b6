/*
 * Splits the current table cell into a given number of rows and columns through ICellMergeSeparate
 * with first argument 1. canUse returns code 2 only for ids 1, 2, 4 and 27 when bit 0x8000 of the
 * cell status word is set; every other case gets code 1.
 */
package com.privenex.office.evengine.commands.table;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

/**
 * purpose: command for table cell split.
 */
public class TableCellSplitCommand extends DataFetcher {

    private EvInterface evInterface;

    public TableCellSplitCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int actionId, ObjectControlType controlType) {
        switch (actionId) {
            case 1:
            case 2:
            case 4:
            case 27:
                if((evInterface.IGetBWPCellStatusInfo() & 0x8000) != 0) {
                    return ActionResult.withCode(2);
                }
                return ActionResult.withCode(1);
        }
        return ActionResult.withCode(1);
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        // A missing key reads as 0, so both counts must be present and nonzero. Negative counts
        // are not rejected and reach the engine as given.
        int row = bundle.getInt("row", 0);
        if(row == 0) {
            return ActionResult.none();
        }
        int column = bundle.getInt("column", 0);
        if(column == 0) {
            return ActionResult.none();
        }
        evInterface.ICellMergeSeparate(1, row, column);
        return ActionResult.handledEmpty();
    }
}
