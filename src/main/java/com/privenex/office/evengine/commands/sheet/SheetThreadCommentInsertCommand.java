/*
 * Adds text to the threaded comment at the active cell. canUse returns code 1 when a comment
 * exists, code 0 when none exists and the sheet is protected, and code 2 otherwise. fire first
 * sends an edit request in mode 2 for the active cell, then inserts the text as a reply at that
 * same cell. Both requests use structures obtained from EV(), each filled just before its engine
 * call.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class SheetThreadCommentInsertCommand extends DataFetcher {

    private EvInterface evInterface;

    public SheetThreadCommentInsertCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int control, ObjectControlType type) {
        boolean protect_sheet = false;
        EV.SHEET_INFO sheetInfo = this.evInterface.EV().getSheetInfo();
        this.evInterface.IGetSheetInfo(sheetInfo, this.evInterface.IGetCurrentSheetIndex());

        // Only a bProtectSheet value of 1 counts as protected.
        if(sheetInfo.bProtectSheet == 1)
            protect_sheet = true;

        // Comment existence is checked before protection, so a protected sheet that already has a
        // comment still gets code 1.
        if(!this.evInterface.IIsExistComment()) {
            if(protect_sheet == true) {
                return ActionResult.withCode(0);
            }
        } else {
            return ActionResult.withCode(1);
        }

        return ActionResult.withCode(2);
    }

    @Override
    public ActionResult fire(Bundle arg) {

        // A missing content key inserts an empty string.
        String commentText = arg.getString("sheet_comment_content", "");

        int sheet = this.evInterface.IGetCurrentSheetIndex();
        EV.SHEET_CELL_INFO cellInfo = this.evInterface.IGetCellInfo();

        EV.EDIT_THREADED_COMMENT editThreadedComment = this.evInterface.EV().getEditThreadedComment();
        // The sheet index is cast to short for the struct, and the cell is the active range's
        // top-left, nCol1 and nRow1.
        editThreadedComment.nSheet = (short) sheet;
        editThreadedComment.nMode = 2;
        editThreadedComment.nCol = cellInfo.tActiveRange.nCol1;
        editThreadedComment.nRow = cellInfo.tActiveRange.nRow1;

        // The edit request must run before the reply insert; both target the same sheet, row and
        // column.
        this.evInterface.ISheetEditThreadedComment(editThreadedComment);

        EV.INSERT_THREADED_COMMENT_REPLY insertThreadedCommentReply = this.evInterface.EV().getInsertThreadedCommentReply();
        insertThreadedCommentReply.nSheet = (short) sheet;
        insertThreadedCommentReply.nCol = cellInfo.tActiveRange.nCol1;
        insertThreadedCommentReply.nRow = cellInfo.tActiveRange.nRow1;
        // All four reply fields are overwritten before each insert, so nothing carries over from
        // an earlier use of this object.
        insertThreadedCommentReply.strCommentText = commentText;

        this.evInterface.ISheetInsertThreadedCommentReply(insertThreadedCommentReply);

        return ActionResult.handledEmpty();
    }
}
