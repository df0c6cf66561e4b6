/*
 * Wraps the engine's comment display call. canUse gates it on engine flag 259, fetch returns an
 * empty handled bundle, and fire invokes the display call with no arguments.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class SheetNoteShowHideCommand extends DataFetcher {

    private final EvInterface evInterface;

    public SheetNoteShowHideCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int control, ObjectControlType type) {
        // Any positive flag value counts as set and gives code 2. Zero or a negative value gives
        // code 1.
        boolean protected_sheet = this.evInterface.IBrGetFlag(259) > 0;
        if (protected_sheet) {
            return ActionResult.withCode(2);
        } else {
            return ActionResult.withCode(1);
        }
    }

    @Override
    public ActionResult fetch(Bundle bundle) {
        return ActionResult.handledWithBundle(new Bundle());
    }

    @Override
    public ActionResult fire(Bundle arg) {
        this.evInterface.ISetSheetCommentDisplay();
        return ActionResult.handledEmpty();
    }
}
