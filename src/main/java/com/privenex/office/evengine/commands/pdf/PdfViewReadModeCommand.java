/*
 * Sets the page mode from an on/off flag while keeping the current continuous or normal layout.
 * fetch reports no state and returns an empty bundle.
 */
package com.privenex.office.evengine.commands.pdf;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class PdfViewReadModeCommand extends DataFetcher {
    private EvInterface evInterface;


    public PdfViewReadModeCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle data) {
        return ActionResult.handledWithBundle(new Bundle());
    }

    @Override
    public ActionResult fire(Bundle data) {
        boolean on = data.getBoolean("on");
        // The initial 1 is always overwritten by one of the branches below.
        int pageMode = 1;

        // Each branch asks the engine whether continuous view is on. On picks 8 or 4, and off
        // falls back to continuous mode 1 or normal mode 2.
        if ( on ) {
            if ( evInterface.IIsContinuePageView_Editor() == 1 )
                pageMode = 8;
            else
                pageMode = 4;
        } else {
            if ( evInterface.IIsContinuePageView_Editor() == 1 )
                pageMode = 1;
            else
                pageMode = 2;
        }
        evInterface.ISetPageMode(pageMode);

        return ActionResult.handledEmpty();
    }
}
