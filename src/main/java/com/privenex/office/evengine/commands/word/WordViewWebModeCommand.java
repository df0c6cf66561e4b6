/*
 * Switches between web mode and print mode. canUse returns code 1 while no-margin view is on and
 * code 0 otherwise. fetch reports on when IsWebMode returns 1.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

public class WordViewWebModeCommand extends DataFetcher {

    private EvInterface evInterface;
    public WordViewWebModeCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int arg, ObjectControlType type) {
        if(evInterface.IsNoMarginView()) return ActionResult.withCode(1);
        else return ActionResult.withCode(0);
    }

    @Override
    public ActionResult fetch(Bundle data) {
        Bundle ret = new Bundle();
        boolean isWebMode = evInterface.IsWebMode() == 1;
        ret.putBoolean("on", isWebMode);
        return ActionResult.handledWithBundle(ret);
    }

    @Override
    public ActionResult fire(Bundle data) {
        // No-margin view is left before the toggle. Then web mode 1 switches to print mode, and
        // any other value switches to web mode.
        if(evInterface.IsNoMarginView())
            evInterface.INoMarginView();

        if(evInterface.IsWebMode() == 1)
            evInterface.ISetPrintMode();
        else
            evInterface.ISetWebMode();

        return ActionResult.handledEmpty();
    }
}
