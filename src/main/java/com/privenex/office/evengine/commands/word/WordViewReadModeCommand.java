/*
 * Switches the screen mode from the on flag, and fetch returns an empty bundle, so no state is
 * reported.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class WordViewReadModeCommand extends DataFetcher {

    private EvInterface evInterface;
    public WordViewReadModeCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle data) {
        Bundle ret = new Bundle();
        return ActionResult.handledWithBundle(ret);
    }

    @Override
    public ActionResult fire(Bundle data) {
        boolean on = data.getBoolean("on");
        int state;

        // On true sends mode 2; on false or a missing key sends mode 0.
        if(on)
            state = 2;
        else
            state = 0;

        evInterface.ISetScreenMode(state);
        return ActionResult.handledEmpty();
    }
}
