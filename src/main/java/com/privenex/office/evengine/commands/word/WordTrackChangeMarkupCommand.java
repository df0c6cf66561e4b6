/*
 * Reads and sets two markup visibility flags in the engine: index 0 under the key memo and index 1
 * under insert-and-delete. fetch treats an engine value of 1 as shown and anything else as hidden.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class WordTrackChangeMarkupCommand extends DataFetcher {

    private EvInterface evInterface;

    public WordTrackChangeMarkupCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }


    @Override
    public ActionResult fetch(Bundle data) {
        Bundle ret = new Bundle();
        boolean state = evInterface.IGetTrackMarkupShowState(0) == 1;
        ret.putBoolean("memo",state);

        boolean state2 = evInterface.IGetTrackMarkupShowState(1) == 1;
        ret.putBoolean("insert-and-delete", state2);
        return ActionResult.handledWithBundle(ret);
    }

    @Override
    public ActionResult fire(Bundle data) {
        ActionResult res =  ActionResult.none();

        // Each key is applied on its own if present. The result is handled when either key was
        // set, and none when the bundle holds neither.
        if(data.containsKey("memo")) {
            boolean state = data.getBoolean("memo");
            evInterface.ISetTrackMarkupShowState(state, 0);
            res = ActionResult.handledEmpty();
        }

        if(data.containsKey("insert-and-delete")) {
            boolean state2 = data.getBoolean("insert-and-delete");
            evInterface.ISetTrackMarkupShowState(state2, 1);
            // Returning here gives the same result as falling through, since res is handled either
            // way.
            return ActionResult.handledEmpty();
        }
        return res;
    }
}
