/*
 * Changes the stacking position of the selected object. Availability depends only on the
 * reference-note status; fire maps a "type" string to a position action and passes it to the
 * engine.
 */
package com.privenex.office.evengine.commands.object;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class ObjectPositionCommand extends DataFetcher {

    /**
     * Protected, unlike the other commands' engine fields, so subclasses can reach the handle.
     */
    protected EvInterface evInterface;

    public ObjectPositionCommand(EvInterface ev) {
        this.evInterface = ev;
    }

    @Override
    public ActionResult canUse(int type, ObjectControlType uiType) {
        // Statuses 1 and 2 give code 1; every other status gives code 2.
        int nStatus = EvInterface.getInterface().IGetRefNoteStatus();
        if (nStatus == 1
                || nStatus == 2) {
            return ActionResult.withCode(1);
        }

        return ActionResult.withCode(2);
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        String type = bundle.getString("type");
        if (TextUtils.isEmpty(type)) {
            return ActionResult.none();
        } else {
            int action;
            // The action numbers don't follow the listing order: "forward" is 1, "backward" 2,
            // "first" 3, "last" 4; unknown strings return none with no engine call.
            switch (type) {
                case "first":
                    action = 3;
                    break;
                case "last":
                    action = 4;
                    break;
                case "forward":
                    action = 1;
                    break;
                case "backward":
                    action = 2;
                    break;
                default:
                    return ActionResult.none();
            }

            evInterface.ISetObjPos(action);
        }

        return ActionResult.handledEmpty();
    }
}
