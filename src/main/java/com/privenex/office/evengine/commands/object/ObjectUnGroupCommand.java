/*
 * Ungroups the selected frames when the request has "on" set to true.
 */
package com.privenex.office.evengine.commands.object;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class ObjectUnGroupCommand extends DataFetcher {

    private EvInterface evInterface;

    public ObjectUnGroupCommand(EvInterface ev) {
        this.evInterface = ev;
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        boolean on = bundle.getBoolean("on");

        // Sends frame-group code 2, where grouping sends 1; a false or missing "on" returns none.
        if (on) {
            evInterface.ISetFrameGroup(2);
            return ActionResult.handledEmpty();
        }

        return ActionResult.none();
    }
}
