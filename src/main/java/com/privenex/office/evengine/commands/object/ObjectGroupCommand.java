/*
 * Groups the selected frames through the engine when asked to turn grouping on.
 */
package com.privenex.office.evengine.commands.object;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class ObjectGroupCommand extends DataFetcher {

    private EvInterface evInterface;

    public ObjectGroupCommand(EvInterface ev) {
        this.evInterface = ev;
    }

    @Override
    public ActionResult canUse(int type, ObjectControlType uiType) {
        // Only type 120 in document type 10 or 19 yields code 0; every other combination yields
        // code 2.
        if (type != 120) {
            return ActionResult.withCode(2);
        }

        switch (evInterface.IGetDocType()) {
            case 10:
            case 19:
                return ActionResult.withCode(0);
            default:
                return ActionResult.withCode(2);
        }
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        boolean newState = bundle.getBoolean("on");

        // A false or missing "on" does nothing and returns none; frame-group code 2 is sent by the
        // ungroup command instead.
        if (newState) {
            evInterface.ISetFrameGroup(1);
            return ActionResult.handledEmpty();
        }

        return ActionResult.none();
    }
}
