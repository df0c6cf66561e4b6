/*
 * Reports and switches one-page viewing: fetch treats IIsContinuePageView_Editor returning 0 as
 * one-page mode, and fire sends screen mode 1 for on and 0 for off.
 */
package com.privenex.office.evengine.commands.slide;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SlideOnePageCommand extends DataFetcher {

    private EvInterface evInterface;

    public SlideOnePageCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle requestData) {
        Bundle result = new Bundle();
        // 0 : one page mode
        int mode = evInterface.IIsContinuePageView_Editor();
        boolean on = (mode == 0);
        result.putBoolean("on", on);
        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle requestData) {
        // A missing on reads as false and selects screen mode 0; the query's 0 for on and fire's 1
        // for on belong to two different calls.
        boolean on = requestData.getBoolean("on");
        if(on) {
            evInterface.ISetScreenMode(1);
        } else {
            evInterface.ISetScreenMode(0);
        }
        return ActionResult.handledEmpty();
    }

}
