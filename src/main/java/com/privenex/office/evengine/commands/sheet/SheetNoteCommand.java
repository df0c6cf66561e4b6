/*
 * Handles the note entry. Its availability depends only on the object control type, fetch returns
 * an empty Bundle and fire does nothing.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class SheetNoteCommand extends DataFetcher {
    private final EvInterface evInterface;

    public SheetNoteCommand(final EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int id, ObjectControlType objectType) {
        // object control types with ordinals 34 and 35 use state 1, all others state 0
        switch (objectType.ordinal()){
            case 34:
            case 35:
                return ActionResult.withCode(1);

            default:
                return ActionResult.withCode(0);
        }
    }

    @Override
    public ActionResult fetch(Bundle params) {
        // Returns handled with a new empty Bundle; params is ignored.
        return ActionResult.handled(new Bundle());
    }

    @Override
    public ActionResult fire(Bundle params) {
        return ActionResult.handledEmpty();
    }

}
