/*
 * Mirrors the editor's continuous page view as an on/off flag. fetch reports whether the engine
 * says continuous view is active, and fire switches the engine's page mode to match.
 */
package com.privenex.office.evengine.commands.pdf;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class PdfViewContinuousCommand extends DataFetcher {
    private EvInterface evInterface;


    public PdfViewContinuousCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }


    @Override
    public ActionResult fetch(Bundle data) {
        int continuePageView = evInterface.IIsContinuePageView_Editor();

        // Any value other than 1 is reported as off.
        if ( continuePageView == 1 )
            data.putBoolean("on", true);
        else
            data.putBoolean("on", false);

        return ActionResult.handledWithBundle(data);
    }

    @Override
    public ActionResult fire(Bundle data) {
        boolean on = data.getBoolean("on");
        int pageMode;

        // 1: continuous page mode, 2: normal page mode
        if (on) {
            pageMode = 1;
        } else {
            pageMode = 2;
        }

        // getBoolean defaults to false, so a bundle without "on" selects normal page mode 2.
        evInterface.ISetPageMode(pageMode);

        return ActionResult.handledEmpty();
    }
}
