/*
 * Deletes one reply of the threaded comment on the top-left cell of the active range in the
 * current sheet. It first asks the engine to load that comment for the reply index given in the
 * bundle. It then copies the loaded reply's GUID and the cell position into the engine's
 * delete-reply struct and submits it.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SheetThreadCommentReplyDeleteCommand extends DataFetcher {

    private EvInterface ev;

    public SheetThreadCommentReplyDeleteCommand(EvInterface ev) {
        this.ev = ev;
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        int nCurSheetIndex = ev.IGetCurrentSheetIndex();
        // A bundle without this key targets reply 0.
        int nIndex = bundle.getInt("sheet_comment_reply_index", 0);

        EV.SHEET_CELL_INFO cellInfo = ev.IGetCellInfo();
        // The return value is unused, but the reply GUID read below comes from the engine's
        // threaded-comment object, so this lookup has to stay before that read.
        ev.IGetThreadedCommentInfo(nCurSheetIndex, cellInfo.tActiveRange.nRow1, cellInfo.tActiveRange.nCol1, nIndex);

        // The struct comes from the engine's global instance, not from `ev`, and it is filled
        // field by field before the call.
        EV.DELETE_THREADED_COMMENT_REPLY tDel = com.privenex.office.evengine.EvInterface.getInterface().EV().getDeleteThreadedCommentReply();
        tDel.nSheet = (short)nCurSheetIndex;
        tDel.stGUID = com.privenex.office.evengine.EvInterface.getInterface().EV().getThreadedComment().stReplyID;
        tDel.nCol = cellInfo.tActiveRange.nCol1;
        tDel.nRow = cellInfo.tActiveRange.nRow1;
        ev.ISheetDeleteThreadedCommentReply(tDel);
        return ActionResult.handledEmpty();
    }
}
