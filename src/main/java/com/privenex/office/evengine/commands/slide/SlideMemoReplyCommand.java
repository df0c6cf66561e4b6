/*
 * Adds a reply to the memo that command 8 leaves in the shared record, under the given author. The
 * record gets the memo's id as nParentId and -1 as nMemoId, then goes to command 17. A missing or
 * empty memo-author returns none.
 */
package com.privenex.office.evengine.commands.slide;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SlideMemoReplyCommand extends DataFetcher {

    private final int MEMO_NO_ID = -1;
    private EvInterface evInterface;

    public SlideMemoReplyCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fire(Bundle requestData) {
        String author = requestData.getString("memo-author");
        if(TextUtils.isEmpty(author)) {
            return ActionResult.none();
        }

        EV.MEMO_CMD_DATA cmdData = evInterface.getMemoCmdData();
        evInterface.IMemoCommand(8, cmdData);
        cmdData.szAuthor = author;
        // The id must be copied into nParentId before nMemoId is reset, or the parent id would be
        // -1.
        cmdData.nParentId = cmdData.nMemoId;
        cmdData.nMemoId = MEMO_NO_ID;
        evInterface.IMemoCommand(17,cmdData);
        return ActionResult.handledEmpty();
    }
}
