/*
 * Enables and runs deleting the memo found by memo command 8. canUse gives code 2 in state 20 or
 * when command 8 finds a memo, and code 1 when it leaves the id at -1.
 */
package com.privenex.office.evengine.commands.common;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class MemoDeleteCommand extends DataFetcher {

    private final EvInterface evInterface;
    private final int MEMO_NO_ID = -1;

    public MemoDeleteCommand(EvInterface evInterface) {
        this.evInterface = evInterface ;
    }

    @Override
    public ActionResult canUse(int state, ObjectControlType data) {

        if (state == 20) {
            return ActionResult.withCode( 2 );
        }

        EV.MEMO_CMD_DATA memoCmdData = evInterface.getMemoCmdData();
        evInterface.IMemoCommand( 8, memoCmdData );
        if (memoCmdData.nMemoId != MEMO_NO_ID) {
            return ActionResult.withCode( 2 );
        }

        return ActionResult.withCode( 1 );
    }

    @Override
    public ActionResult fire(Bundle data) {

        EV.MEMO_CMD_DATA memoCmdData = evInterface.getMemoCmdData();
        // fire repeats the lookup instead of relying on canUse, so when no memo is found it
        // returns none; command 4 then deletes using the id that command 8 wrote into the same
        // data.
        evInterface.IMemoCommand( 8, memoCmdData );
        if ( memoCmdData.nMemoId == -1 ) {
            return ActionResult.none();
        }

        evInterface.IMemoCommand( 4, memoCmdData );
        return ActionResult.handledEmpty();
    }
}
