/*
 * Replaces the text of one reply of the threaded comment on the top-left cell of the active range
 * in the current sheet. It loads the comment for the bundle's reply index, then fills the engine's
 * text-edit struct with the new text, the loaded reply's GUID and the cell position, and submits
 * it.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SheetThreadCommentReplyEditCommand extends DataFetcher {

    private EvInterface ev;

    public SheetThreadCommentReplyEditCommand(EvInterface ev) {
        this.ev = ev;
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        int nCurSheetIndex = ev.IGetCurrentSheetIndex();
        // A missing index selects reply 0.
        int nIndex = bundle.getInt("sheet_comment_reply_index", 0);

        EV.SHEET_CELL_INFO cellInfo = ev.IGetCellInfo();
        // The result is discarded; `stReplyID` is read from the engine's threaded-comment object
        // after this lookup, so this call stays first.
        ev.IGetThreadedCommentInfo(nCurSheetIndex, cellInfo.tActiveRange.nRow1, cellInfo.tActiveRange.nCol1, nIndex);

        // Missing content sends an empty string as the new reply text.
        String text = bundle.getString("sheet_comment_content", "");
        EV.TEXT_EDIT_THREADED_COMMENT_REPLY tEdit = com.privenex.office.evengine.EvInterface.getInterface().EV().getTextEditThreadedCommentReply();
        tEdit.nSheet = (short)nCurSheetIndex;
        tEdit.strCommentText = text;
        tEdit.stGUID = com.privenex.office.evengine.EvInterface.getInterface().EV().getThreadedComment().stReplyID;
        tEdit.nCol = cellInfo.tActiveRange.nCol1;
        tEdit.nRow = cellInfo.tActiveRange.nRow1;
        ev.ISheetTextEditThreadedCommentReply(tEdit);
        return ActionResult.handledEmpty();
    }
}
