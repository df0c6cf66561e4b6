/*
 * Moves between memos in the document engine and decides whether the memo move command is offered.
 * Both methods fetch the engine's memo data object, pass it to IMemoCommand with numeric codes,
 * and then read nMemoId back from that same object to pick the result.
 */
package com.privenex.office.evengine.commands.common;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class MemoMoveCommand extends DataFetcher
{
    /**
     * Value of nMemoId that both methods treat as no current memo.
     */
    private final int MEMO_NO_ID = -1;
    private final EvInterface evInterface;

    public MemoMoveCommand(EvInterface evInterface)
    {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int id, ObjectControlType controlType)
    {
        if (id == 20)
            return ActionResult.withCode(2);

        EV.MEMO_CMD_DATA memo = evInterface.getMemoCmdData();
        // For ids other than 20, code 13 is issued; a memo id other than -1 then gives code 2, and
        // -1 gives code 1.
        evInterface.IMemoCommand(13, memo);
        if (memo.nMemoId != MEMO_NO_ID)
            return ActionResult.withCode(2);

        return ActionResult.withCode(1);
    }

    @Override
    public ActionResult fire(Bundle parameters)
    {
        String type = parameters.getString("type", "");
        if (TextUtils.isEmpty(type))
            return ActionResult.none();

        int command = -1;
        EV.MEMO_CMD_DATA memo = evInterface.getMemoCmdData();
        evInterface.IMemoCommand(0, memo);
        // A hidden memo display is switched on through code 1 before stepping, so the move runs
        // with memos shown.
        if (!memo.bShow) { // 메모 디스플레이
            memo.bShow = true;
            evInterface.IMemoCommand(1, memo);
        }
        evInterface.IMemoCommand(8, memo);
        // A non-empty type other than memo-prev or memo-next still runs the display steps above
        // but sends no move code.
        switch (type)
        {
            case "memo-prev":
                command = 10;
                break;
            case "memo-next":
                command = 11;
                break;
        }

        if (command != -1)
            evInterface.IMemoCommand(command, memo);

        if (memo.nMemoId == MEMO_NO_ID)
            return ActionResult.none();

        return ActionResult.handledEmpty();
    }
}
