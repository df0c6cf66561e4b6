/*
 * Reads and sets the number that numbering starts at: fetch reports nCurOutlineNumer from the
 * editor's bullet state under start-number, and fire passes the requested value to
 * INumberingSetValue.
 */
package com.privenex.office.evengine.commands.slide;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SlideNumberingStartAtCommand extends DataFetcher {

    private EvInterface evInterface;

    public SlideNumberingStartAtCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle requestData) {
        Bundle result = new Bundle();
        EV.BULLET_TYPE numbering = evInterface.IGetBulletType_Editor();
        result.putInt("start-number", numbering.nCurOutlineNumer);
        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle requestData) {
        // A missing start-number defaults to 1; the value is not range-checked, so zero or
        // negative numbers are passed on as given.
        int startNumber = requestData.getInt("start-number", 1);
        evInterface.INumberingSetValue(true, false, true, startNumber);
        return ActionResult.handledEmpty();
    }
}
