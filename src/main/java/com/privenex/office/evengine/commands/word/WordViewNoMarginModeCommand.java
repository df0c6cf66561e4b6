/*
 * Handles no-margin view. canUse returns code 1 while web mode is 1 and code 0 otherwise. fetch
 * reports IsNoMarginView as on. fire calls INoMarginView and then checks the resulting state.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

public class WordViewNoMarginModeCommand extends DataFetcher {

    private EvInterface evInterface;
    public WordViewNoMarginModeCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int arg, ObjectControlType type) {
        if(evInterface.IsWebMode()==1) return ActionResult.withCode(1);
        else return ActionResult.withCode(0);
    }

    @Override
    public ActionResult fetch(Bundle data) {
        Bundle ret = new Bundle();
        boolean on = evInterface.IsNoMarginView();
        ret.putBoolean("on", on);
        return ActionResult.handledWithBundle(ret);
    }

    @Override
    public ActionResult fire(Bundle data) {
        evInterface.INoMarginView();

        // If no-margin view is off after the call, print mode is set explicitly.
        if(!evInterface.IsNoMarginView())
            evInterface.ISetPrintMode();

        return ActionResult.handledEmpty();
    }
}
