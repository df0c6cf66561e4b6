/*
 * Treats an object's move, rotate and resize locks as one switch. fetch reports on only when all
 * three locks are set. fire either sets the requested state or flips the combined state, leaves
 * cropping mode if it is active, and writes the record back.
 */
package com.privenex.office.evengine.commands.slide;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SlideObjectLocksCommand extends DataFetcher {

    private EvInterface evInterface;

    public SlideObjectLocksCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle requestData) {
        EV.OBJECT_LOCKS locks = evInterface.IGetObjectLocks();
        // A partial lock, such as move locked but rotation not, reads as off.
        requestData.putBoolean("on", locks.bNoMove && locks.bNoRot && locks.bNoResize);
        return ActionResult.handledWithBundle(requestData);
    }

    @Override
    public ActionResult fire(Bundle requestData) {
        boolean selected = requestData.getBoolean("on");
        boolean inlineCommand = requestData.getBoolean("inline_command", false);
        EV.OBJECT_LOCKS locks = evInterface.IGetObjectLocks();
        // With inline_command, on sets all three flags and off clears the record. Without it, the
        // request's on is ignored and the state flips: if all three are set they are cleared, and
        // anything less sets all three.
        if(inlineCommand) {
            if(selected) {
                locks.bNoMove = true;
                locks.bNoResize = true;
                locks.bNoRot = true;
            } else {
                locks.clear();
            }
        } else {
            if(locks.bNoMove && locks.bNoRot && locks.bNoResize) {
                locks.clear();
            } else {
                locks.bNoMove = true;
                locks.bNoResize = true;
                locks.bNoRot = true;
            }
        }
        // nType is assigned after any clear, so it is set on every write whichever branch ran.
        locks.nType = 1304;
        // Cropping mode is switched off before the locks are written.
        if(evInterface.IGetCroppingMode()) {
            evInterface.ISetCroppingMode(0, 1);
        }
        evInterface.ISetObjectLocks(locks);
        return ActionResult.handledEmpty();
    }

}
