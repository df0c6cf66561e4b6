/*
 * Posts a reply to the threaded comment at the active cell. fire takes "sheet_comment_content"
 * (default empty) and fills the reply structure from EV() with the current sheet, the active
 * range's top-left row and column, and the text. It then passes the structure to the engine;
 * unlike the insert command, no edit request comes first.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SheetThreadCommentReplyCommand extends DataFetcher {

    private EvInterface evInterface;

    public SheetThreadCommentReplyCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fire(Bundle arg) {
        String commentText = arg.getString("sheet_comment_content", "");
        int sheet = this.evInterface.IGetCurrentSheetIndex();
        EV.SHEET_CELL_INFO cellInfo = this.evInterface.IGetCellInfo();

        EV.INSERT_THREADED_COMMENT_REPLY insertThreadedCommentReply = this.evInterface.EV().getInsertThreadedCommentReply();
        // The sheet index is cast to short, and row and column come from nRow1 and nCol1 of the
        // active range.
        insertThreadedCommentReply.nSheet = (short) sheet;
        insertThreadedCommentReply.nCol = cellInfo.tActiveRange.nCol1;
        insertThreadedCommentReply.nRow = cellInfo.tActiveRange.nRow1;
        insertThreadedCommentReply.strCommentText = commentText;

        this.evInterface.ISheetInsertThreadedCommentReply(insertThreadedCommentReply);

        return null;
    }
}
