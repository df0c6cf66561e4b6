/*
 * Turns the current selection into a table. canUse returns code 2 only when the selection holds no
 * table, the sheet is unprotected and there is exactly one selection; every other case gets code
 * 1. fetch returns the engine's verdict on the selection range under "value", and fire ends range
 * input and inserts a table over the selection.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class SheetTableCommand extends DataFetcher {

    private EvInterface evInterface;

    public SheetTableCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int control, ObjectControlType type) {
        boolean protectSheet = false;
        EV.SHEET_INFO sheetInfo = this.evInterface.EV().getSheetInfo();
        this.evInterface.IGetSheetInfo(sheetInfo, this.evInterface.IGetCurrentSheetIndex());

        // Only the value 1 counts as protected; any other value leaves protectSheet false.
        if(sheetInfo.bProtectSheet == 1)
            protectSheet = true;

        // The nested ifs mean a selection holding a table, a protected sheet or several selections
        // all reach code 1.
        if(this.evInterface.IGetTableCntInSelection() <= 0)
            if(protectSheet == false && this.evInterface.IGetSheetMultiSelectionCount() == 1)
                return ActionResult.withCode(2);

        return ActionResult.withCode(1);
    }

    @Override
    public ActionResult fetch(Bundle param) {
    	String strRange = this.evInterface.IGetSelectionRange();
    	int result = this.evInterface.IVerifyTableRange(strRange);
        Bundle outParam = new Bundle();
        outParam.putInt("value", result);

    	return ActionResult.handledWithBundle(outParam);
    }

    @Override
    public ActionResult fire(Bundle arg) {
        // Range input is started and then stopped before the selection string is read and passed
        // to IInsertTable.
        this.evInterface.IRangeInputStart(false);
        this.evInterface.IRangeInputStop();
        String strRange = this.evInterface.IGetSelectionRange();
        this.evInterface.IInsertTable(strRange, false, 23);
    	return ActionResult.handledEmpty();
    }
}
