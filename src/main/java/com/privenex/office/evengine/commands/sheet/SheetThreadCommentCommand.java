/*
 * Reads one entry of the threaded comment on the active cell. fetch asks the engine to load the
 * entry at "sheet_comment_reply_index" (default 0) on the current sheet. It then copies author, a
 * built date string and text from EV().getThreadedComment() into the caller's bundle.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SheetThreadCommentCommand extends DataFetcher {

    protected EvInterface evInterface;

    public SheetThreadCommentCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle param) {
        int indicie = param.getInt("sheet_comment_reply_index", 0);
        int sheet = this.evInterface.IGetCurrentSheetIndex();
        EV.SHEET_CELL_INFO cellInfo = this.evInterface.IGetCellInfo();

        // The cell is the top-left of the active range, nRow1 and nCol1.
        this.evInterface.IGetThreadedCommentInfo(
                sheet,
                cellInfo.tActiveRange.nRow1,
                cellInfo.tActiveRange.nCol1,
                indicie
        );

        EV.THREADED_COMMENT tc = this.evInterface.EV().getThreadedComment();

        param.putString("sheet_comment_author", tc.szAuthor);
        // Parts are not zero-padded and seconds are always "0.0". For example, month 3, day 9,
        // hour 5 and minute 7 yield a string ending "-3-9T5:7:0.0".
        String stmt = (int) tc.wYear + "-"
                + (int) tc.wMonth + "-"
                + (int) tc.wDay + "T"
                + (int) tc.wHour + ":"
                + (int) tc.wMinute + ":"
                + "0.0";

        param.putString("sheet_comment_date", stmt);
        param.putString("sheet_comment_content", tc.szCommentText);

        // The input bundle itself is filled and returned, so the caller sees the values in its own
        // bundle.
        return ActionResult.handledWithBundle(param);
    }

    @Override
    public ActionResult fire(Bundle arg) {
        return null;
    }
}
