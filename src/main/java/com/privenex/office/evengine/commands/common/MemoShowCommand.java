/*
 * Reports and sets whether memos are displayed, and decides per document type which code canUse
 * returns. fetch and fire share the engine's memo data object: fetch issues code 0 and reads
 * bShow, fire writes bShow and issues code 1.
 */
package com.privenex.office.evengine.commands.common;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class MemoShowCommand extends DataFetcher
{
    private final EvInterface evInterface;

    public MemoShowCommand(EvInterface evInterface)
    {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int id, ObjectControlType controlType)
    {
        int docType = evInterface.IGetDocType();
        switch (docType)
        {
            // For doc types 3 and 15 the checks run in order: id 144 gives code 1, then id 3 with
            // a nonzero reference-note status gives code 1, then review mode 0 or 2 gives code 2,
            // and any other review mode gives code 1.
            case 3:
            case 15:
                if (id == 144)
                    return ActionResult.withCode(1);

                if (id == 3 && evInterface.IGetRefNoteStatus() != 0)
                    return ActionResult.withCode(1);

                int nReviewMode = evInterface.IGetTrackChangesModeInfo().nReviewMode;
                if (nReviewMode == 0 || nReviewMode == 2)
                    return ActionResult.withCode(2);

                return ActionResult.withCode(1);

            case 2:
            case 11:
            case 20:
            case 27:
                return ActionResult.withCode(2);

            default :
                return ActionResult.withCode(1);
        }
    }

    @Override
    public ActionResult fetch(Bundle data)
    {
        Bundle bundle = new Bundle();
        
        EV.MEMO_CMD_DATA memo = evInterface.getMemoCmdData();
        evInterface.IMemoCommand(0, memo);
        
        bundle.putBoolean("on", memo.bShow);
        
        return ActionResult.handledWithBundle(bundle);
    }

    @Override
    public ActionResult fire(Bundle parameters)
    {
        EV.MEMO_CMD_DATA memo = evInterface.getMemoCmdData();
        // A missing on key reads as false and so hides memos; code 0 is not issued first, so the
        // object's other fields carry whatever it already holds.
        memo.bShow = parameters.getBoolean("on");
        evInterface.IMemoCommand(1, memo);

        return ActionResult.handledEmpty();
    }
}
