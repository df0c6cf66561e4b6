/*
 * fetch reports on only when web mode is not 1 and no-margin view is off. fire sets print mode
 * after leaving no-margin view, if it is on.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class WordViewPrintModeCommand extends DataFetcher {

    private EvInterface evInterface;
    public WordViewPrintModeCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle data) {
        Bundle ret = new Bundle();
        boolean notWebMode = (evInterface.IsWebMode() != 1);
        ret.putBoolean("on", (notWebMode && !evInterface.IsNoMarginView()));
        return ActionResult.handledWithBundle(ret);
    }

    @Override
    public ActionResult fire(Bundle data) {
        // No-margin view is left first, so setting print mode starts from a view without that
        // flag.
        if(evInterface.IsNoMarginView())
            evInterface.INoMarginView();

        evInterface.ISetPrintMode();
        return ActionResult.handledEmpty();
    }
}
