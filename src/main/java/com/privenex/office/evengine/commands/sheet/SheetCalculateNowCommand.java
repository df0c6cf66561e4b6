/*
 * Recalculates the sheet on demand, gating the command on the current sheet's protection flag.
 * canUse has the engine fill a SHEET_INFO for the current sheet index and reads bProtectSheet.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class SheetCalculateNowCommand extends DataFetcher {

    private EvInterface evInterface;

    public SheetCalculateNowCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int category, ObjectControlType objectCtrl) {
        EV engine = com.privenex.office.evengine.EvInterface.getInterface().EV();

        // The result depends on whether the current sheet is protected
        EV.SHEET_INFO info = engine.getSheetInfo();
        evInterface.IGetSheetInfo(info, evInterface.IGetCurrentSheetIndex());
        // Code 2 is returned only when bProtectSheet is exactly 0. Any nonzero value yields code
        // 1.
        if (info.bProtectSheet == 0) {
            return ActionResult.withCode(2);
        }

        return ActionResult.withCode(1);
    }

    @Override
    public ActionResult fire(Bundle params) {
        // fire does not repeat the protection check that canUse makes.
        evInterface.ISheetCalculateNow();
        return ActionResult.handledEmpty();
    }
}
