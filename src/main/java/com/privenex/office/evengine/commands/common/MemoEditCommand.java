/*
 * Opens a memo for editing: command 7 must return true, then command 9 must return true with a
 * memo id other than -1, before command 12 runs on the same memo data and the caret is moved with
 * mode 5.
 */
package com.privenex.office.evengine.commands.common;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class MemoEditCommand extends DataFetcher {
    private final EvInterface evInterface ;
    private final int MEMO_NO_ID = -1;

    public MemoEditCommand(EvInterface evInterface) {
        this.evInterface = evInterface ;
    }

    @Override
    public ActionResult fire(Bundle data) {

        EV.MEMO_CMD_DATA memoCmdData = evInterface.getMemoCmdData();
        if ( !evInterface.IMemoCommand( 7, memoCmdData ) ) {
            return ActionResult.none();
        }

        boolean result = evInterface.IMemoCommand( 9, memoCmdData );
        if ( memoCmdData.nMemoId == -1 || !result ) {
            return ActionResult.none();
        }

        evInterface.IMemoCommand( 12, memoCmdData );
        evInterface.ICaretMove( 5, 0 );

        return ActionResult.handledEmpty();
    }
}
