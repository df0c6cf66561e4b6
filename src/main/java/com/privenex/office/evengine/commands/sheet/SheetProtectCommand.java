/*
 * Toggles sheet protection through the engine's SHEET_PROTECT_OPTION. fetch reports its bSheet
 * field under "on". fire reads the options, inverts bSheet and writes the object back. Memo
 * controls get code 0 in canUse, and all other types defer to the base class.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

/**
 * <pre>
 *
 * 1.1 Purpose: sheetprotect
 *
 * 1.1.1 Description
 * 		Sheet Protection 을 수행한다
 */
public class SheetProtectCommand extends DataFetcher {

    private final EvInterface evInterface;

    public SheetProtectCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int control, ObjectControlType type) {
        // The memo check runs first, so the base class is never consulted for memo controls.
        if(type == ObjectControlType.eObjCtrMemo){
            return ActionResult.withCode(0);
        }


        return super.canUse(control, type);
    }

    @Override
    public ActionResult fetch(Bundle param) {
        EV.SHEET_PROTECT_OPTION option = this.evInterface.IGetSheetProtection();

        Bundle params = new Bundle();
        params.putBoolean("on", option.bSheet);

        return ActionResult.handledWithBundle(params);
    }

    @Override
    public ActionResult fire(Bundle arg) {
        // Any active cropping mode is ended through ISetCroppingMode(0, 1) before protection is
        // changed.
        if(this.evInterface.IGetCroppingMode())
            this.evInterface.ISetCroppingMode(0, 1);

        // This is a read-modify-write: only bSheet is flipped (true becomes false and back), and
        // every other option field is sent back exactly as the engine returned it.
        EV.SHEET_PROTECT_OPTION option = this.evInterface.IGetSheetProtection();
        option.bSheet = !option.bSheet;
        this.evInterface.ISetSheetProtection(option);

        return ActionResult.handledEmpty();
    }
}
