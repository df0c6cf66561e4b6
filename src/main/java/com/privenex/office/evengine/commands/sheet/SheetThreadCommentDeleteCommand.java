/*
 * Deletes the comment text at the current cell. canUse decides availability from the control type,
 * engine flags 258 and 257, and the sheet's protection state. fire calls the engine delete with no
 * arguments and ignores its bundle.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class SheetThreadCommentDeleteCommand extends DataFetcher {

    private final EvInterface evInterface;

    public SheetThreadCommentDeleteCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int control, ObjectControlType type) {

        EV.SHEET_INFO sheetInfo = this.evInterface.EV().getSheetInfo();
        // Sheet info is loaded up front, though only the flag-257 branch reads it.
        this.evInterface.IGetSheetInfo(sheetInfo, this.evInterface.IGetCurrentSheetIndex());

        // control types at ordinals 34 and 35
        switch(type.ordinal()) {
            case 34:
            case 35:
                return ActionResult.withCode(1);
        }

        // Order matters: ordinals 34 and 35 return code 1 before any flag is read. Flag 258 then
        // forces code 2, and flag 257 gives code 2 only when bProtectSheet is not 1.
        if(this.evInterface.IBrGetFlag(258) > 0)
            return ActionResult.withCode(2);

        if(this.evInterface.IBrGetFlag(257) > 0)
            if(!(sheetInfo.bProtectSheet == 1)) {
                return ActionResult.withCode(2);
        }

        return ActionResult.withCode(1);
    }

    @Override
    public ActionResult fire(Bundle arg) {
        this.evInterface.ISheetDeleteCommentText();
        return ActionResult.handledEmpty();
    }
}
