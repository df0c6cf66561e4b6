/*
 * Adds a memo with the given author through two engine memo commands on one data structure. An
 * empty or missing author returns none. Otherwise the structure is sent first with bShow set under
 * command 1, then sent again under command 2 after its parent id is set to MEMO_NO_ID and the
 * author is filled in.
 */
package com.privenex.office.evengine.commands.slide;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SlideMemoInsertCommand extends DataFetcher {

    private final int MEMO_NO_ID = -1;

    private EvInterface evInterface;

    public SlideMemoInsertCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fire(Bundle data) {

        String author = data.getString("memo-author");
        if (TextUtils.isEmpty(author)) {
            return ActionResult.none();
        }
        EV.MEMO_CMD_DATA memo = evInterface.getMemoCmdData();
        memo.bShow = true;
        evInterface.IMemoCommand(1, memo);

        memo.nParentId = MEMO_NO_ID;
        memo.szAuthor = author;
        evInterface.IMemoCommand(2, memo);
        return ActionResult.handledEmpty();
    }
}
