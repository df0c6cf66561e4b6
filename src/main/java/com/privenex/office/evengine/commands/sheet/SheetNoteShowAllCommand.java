/*
 * Exposes the engine's show-all-comments display as a command. canUse enables it by control type,
 * fetch reports the current engine state under "on", and fire calls the engine setter.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class SheetNoteShowAllCommand extends DataFetcher {

    private final EvInterface evInterface;

    public SheetNoteShowAllCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int control, ObjectControlType type) {
        // control types at ordinals 34 and 35
        switch (type.ordinal()) {
            case 34:
            case 35:
                // Only ordinals 34 and 35 get code 1. Every other control type falls through to
                // code 2.
                return ActionResult.withCode(1);
            default:
                return ActionResult.withCode(2);
        }
    }

    @Override
    public ActionResult fetch(Bundle bundle) {
        Bundle result = new Bundle();
        // The state is read fresh from the engine on every fetch; this command caches nothing.
        result.putBoolean("on", this.evInterface.IIsAllCommentsDisplayed());
        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle arg) {
        // The argument bundle is ignored, because the engine call takes no parameters.
        this.evInterface.ISetSheetAllCommentDisplay();
        return ActionResult.handledEmpty();
    }
}
