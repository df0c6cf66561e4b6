/*
 * Enables and runs deleting every memo. canUse reports code 2 in state 20 or when memo command 13
 * yields a memo id other than -1, and code 1 otherwise; fire sends memo command 15 with the memo
 * data.
 */
package com.privenex.office.evengine.commands.common;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class MemoDeleteAllCommand extends DataFetcher {

    private EvInterface evInterface ;
    private final int MEMO_NO_ID = -1;

    public MemoDeleteAllCommand(EvInterface evInterface) {
        this.evInterface = evInterface ;
    }

    @Override
    public ActionResult canUse(int state, ObjectControlType data) {

        if (state == 20) {
            return ActionResult.withCode( 2 );
        }

        EV.MEMO_CMD_DATA memoCmdData = evInterface.getMemoCmdData();
        // Command 13 writes its result into memoCmdData, so nMemoId is read from that object after
        // the call.
        evInterface.IMemoCommand( 13, memoCmdData );
        if (memoCmdData.nMemoId != -1) {
            return ActionResult.withCode( 2 );
        }

        return ActionResult.withCode( 1 );
    }

    @Override
    public ActionResult fire(Bundle data) {

        EV.MEMO_CMD_DATA memoCmdData = evInterface.getMemoCmdData();
        evInterface.IMemoCommand( 15, memoCmdData );

        return ActionResult.handledEmpty();
    }
}
