/*
 * When fired, asks the engine for the last comment on the sheet; fetch returns an empty result.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SheetLastNoteCommand extends DataFetcher {
    private EvInterface evInterface;

    public SheetLastNoteCommand(final EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle params) {
        return ActionResult.handledEmpty();
    }

    @Override
    public ActionResult fire(Bundle params) {
        // The returned value is discarded.
        evInterface.IGetLastCommentText();
        return ActionResult.handledEmpty();
    }
}
