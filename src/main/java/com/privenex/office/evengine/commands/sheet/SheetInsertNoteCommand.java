/*
 * Decides when a cell note can be inserted or edited on the current sheet, and when fired, inserts
 * the note through the engine.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class SheetInsertNoteCommand extends DataFetcher {
    private EvInterface evInterface;

    public SheetInsertNoteCommand(final EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int id, ObjectControlType objectType) {
        EV.SHEET_INFO sheetInfo = com.privenex.office.evengine.EvInterface.getInterface().EV().getSheetInfo();
        evInterface.IGetSheetInfo(sheetInfo, evInterface.IGetCurrentSheetIndex());

        boolean useSheetProtected = (sheetInfo.bProtectSheet == 1);

        if(evInterface.IIsExistComment() == false && useSheetProtected == false)
            return ActionResult.withCode(2);

        return ActionResult.withCode(1);
    }

    @Override
    public ActionResult fetch(Bundle params) {
        return ActionResult.handledEmpty();
    }

    @Override
    public ActionResult fire(Bundle params) {
        String strComment = "";
        // With no existing comment, a comment with empty text is inserted; otherwise the current
        // comment text is read and inserted again unchanged.
        if(evInterface.IIsExistComment() == false) {
            evInterface.ISheetInsertCommentText("");
        } else {
            strComment = evInterface.IGetCommentText();
            evInterface.ISheetInsertCommentText(strComment);
        }
        return ActionResult.handledEmpty();
    }
}
