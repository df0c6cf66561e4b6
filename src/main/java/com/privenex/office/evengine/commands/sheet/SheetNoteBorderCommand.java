/*
 * Reuses the shape border-colour command for sheet notes and changes only when it is offered. A
 * protected current sheet gives code 1, a selected memo object gives code 0, and anything else
 * gives code 1.
 */
package com.privenex.office.evengine.commands.sheet;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.commands.shape.ShapeBorderColorCommand;

import unnamed.ActionResult;
import unnamed.ObjectControlType;

public class SheetNoteBorderCommand extends ShapeBorderColorCommand {
    public SheetNoteBorderCommand(final EvInterface evInterface) {
        super(evInterface);
    }

    @Override
    public ActionResult canUse(int id, ObjectControlType objectType) {
        EV.SHEET_INFO sheetInfo = com.privenex.office.evengine.EvInterface.getInterface().EV().getSheetInfo();
        // Uses the evInterface inherited from the superclass to fill the shared sheet info, so
        // bProtectSheet reflects the current sheet.
        evInterface.IGetSheetInfo(sheetInfo, evInterface.IGetCurrentSheetIndex());

        // Protection is checked first, so a memo on a protected sheet still gets code 1.
        if (sheetInfo.bProtectSheet == 1) {
            return ActionResult.withCode(1);
        }

        if (objectType == ObjectControlType.eObjCtrMemo) {
            return ActionResult.withCode(0);
        }

        return ActionResult.withCode(1);
    }
}
