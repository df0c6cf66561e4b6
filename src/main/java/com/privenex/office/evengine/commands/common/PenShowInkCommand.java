/*
 * Shows or hides the pen ink layer and keeps a separate flag for ink during reflowed text; canUse
 * gives code 1 in header/footer editing, web mode and protected sheets.
 */
package com.privenex.office.evengine.commands.common;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class PenShowInkCommand extends DataFetcher
{
    private EvInterface evInterface;

    /**
     * Held only in this object: fire stores it and fetch returns it under value; nothing here
     * sends it to the engine.
     */
    boolean mIsShowInkWhenReflowText = false;
    public PenShowInkCommand(EvInterface evInterface)
    {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int id, ObjectControlType controlType)
    {
        switch (evInterface.IGetDocType())
        {
            case 3:
            case 15:
                EV.HEADER_FOOTER_EDIT headerFooter = evInterface.IGetHeaderFooterEdit();
                // A null header/footer object skips the header/footer check rather than returning
                // code 1.
                if ( headerFooter != null ) {
                    int eHeaderFooterType = headerFooter.eHeaderFooterType;
                    if ( eHeaderFooterType == 1 || eHeaderFooterType == 2 )
                        return ActionResult.withCode(1);
                }
                if (evInterface.IsWebMode() == 1)
                    return ActionResult.withCode(1);
                break;

            case 10:
            case 19:
                // Doc types 10 and 19 check only the protection of the current sheet.
                EV.SHEET_INFO sheetInfo = com.privenex.office.evengine.EvInterface.getInterface().EV().getSheetInfo();
                evInterface.IGetSheetInfo(sheetInfo, evInterface.IGetCurrentSheetIndex());
                if (sheetInfo.bProtectSheet == 1)
                    return ActionResult.withCode(1);
                break;
        }
        return ActionResult.withCode(0);
    }
    @Override
    public ActionResult fetch(Bundle parameters)
    {
        Bundle bundle = new Bundle();
        bundle.putBoolean("on", evInterface.IsPenDrawFrameShow());
        bundle.putBoolean("value", mIsShowInkWhenReflowText);
        return ActionResult.handledWithBundle(bundle);
    }

    @Override
    public ActionResult fire(Bundle parameters)
    {
        boolean on = parameters.getBoolean("on");
        // Missing keys read as false, so a bundle without on hides the ink and resets the flag.
        mIsShowInkWhenReflowText = parameters.getBoolean("value", false);
        evInterface.ISetInfraPenShow(on);
        return ActionResult.handledEmpty();
    }
}
