/*
 * Asks the engine for the previous comment. canUse gates on engine flag 277, fetch returns an
 * empty result, and fire forwards a find mode taken from the bundle.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class SheetPrevNoteCommand extends DataFetcher {

    private EvInterface evInterface;


    public SheetPrevNoteCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int control, ObjectControlType type) {
        // A flag value above zero gives code 2; zero or below gives code 1.
        boolean protect_sheet = this.evInterface.IBrGetFlag(277) > 0;
        if (protect_sheet) {
            return ActionResult.withCode(2);
        } else {
            return ActionResult.withCode(1);
        }
    }

    @Override
    public ActionResult fetch(Bundle bundle) {
        return ActionResult.handledEmpty();
    }

    @Override
    public ActionResult fire(Bundle arg) {
        // Bundle.getInt returns 0 when the key is absent, so a missing mode is passed on as 0.
        int mode = arg.getInt("sheet_comment_find_mode");
        // The value IGetPrevCommentText returns is not used here; only the engine's side effect
        // matters.
        this.evInterface.IGetPrevCommentText(mode);

        return ActionResult.handledEmpty();
    }

}
