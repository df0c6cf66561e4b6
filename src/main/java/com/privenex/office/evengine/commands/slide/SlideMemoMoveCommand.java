/*
 * Moves the memo selection to the first, last, previous or next memo, as named by the request's
 * type string. fire first makes sure memos are shown and prepares the shared memo record. It then
 * either hands off to moveFirstMemo or moveLastMemo, which repeat one step until no further memo
 * is found, or makes a single step and notes which page must be shown. When no memo results, the
 * request ends there; otherwise the view moves to the memo's page and its id is returned under
 * memo-id.
 */
package com.privenex.office.evengine.commands.slide;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.AppUtils;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class SlideMemoMoveCommand extends DataFetcher {

    /**
     * The code treats this id as meaning a step found no memo.
     */
    private final int MEMO_NO_ID = -1;
    private EvInterface evInterface;

    public SlideMemoMoveCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    /**
     * This repeats command 10, clearing the record and selecting each found memo with command 9,
     * until a step yields -1. It then reselects the last memo found if the current page differs
     * from that memo's page. If the very first step finds nothing, oldPage stays -1 and nothing is
     * restored. Example: from memo 5 the steps reach 3, then 1, then -1, so memo 1 is reselected
     * on its page.
     */
    private void moveFirstMemo() {
        EV.MEMO_CMD_DATA cmdData = evInterface.getMemoCmdData();

        // oldId and oldPage track the last memo reached, so it can be restored when the walk ends.
        int oldId = cmdData.nMemoId;
        int oldPage = -1;
        while(true) {
            evInterface.IMemoCommand(10, cmdData);
            if(cmdData.nMemoId == MEMO_NO_ID) {
                if(evInterface.IGetConfig().nCurPage != oldPage && oldPage > 0) {
                    evInterface.IMovePage(6, oldPage);
                    // The record is cleared and then given only the saved id, so command 9 gets
                    // the id alone and not the other fields the failed step left.
                    cmdData.clear();
                    cmdData.nMemoId = oldId;
                    evInterface.IMemoCommand(9, cmdData);
                }
                break;
            } else {
                oldPage = cmdData.page_num;
                oldId = cmdData.nMemoId;
                cmdData.clear();
                cmdData.nMemoId = oldId;
                evInterface.IMemoCommand(9, cmdData);
            }
        }
    }

    /**
     * This is the same walk as moveFirstMemo, but each step uses command 11.
     */
    private void moveLastMemo() {
        EV.MEMO_CMD_DATA cmdData = evInterface.getMemoCmdData();

        int oldId = cmdData.nMemoId;
        int oldPage = -1;
        while(true) {
            evInterface.IMemoCommand(11, cmdData);
            if(cmdData.nMemoId == MEMO_NO_ID) {
                if(evInterface.IGetConfig().nCurPage != oldPage && oldPage > 0) {
                    evInterface.IMovePage(6, oldPage);
                    cmdData.clear();
                    cmdData.nMemoId = oldId;
                    evInterface.IMemoCommand(9, cmdData);
                }
                break;
            } else {
                oldPage = cmdData.page_num;
                oldId = cmdData.nMemoId;
                cmdData.clear();
                cmdData.nMemoId = oldId;
                evInterface.IMemoCommand(9, cmdData);
            }
        }
    }

    @Override
    public ActionResult canUse(int viewMode, ObjectControlType controlObjectType) {
        return ActionResult.withCode(2);
    }

    @Override
    public ActionResult fire(Bundle requestData) {
        // A missing key gives the empty default, and that returns none before the engine is
        // touched.
        String type = requestData.getString("type", "");
        if(TextUtils.isEmpty(type)) {
            return ActionResult.none();
        }

        EV.MEMO_CMD_DATA cmdData = evInterface.getMemoCmdData();
        // Command 0 fills bShow; if it is false, the flag is set and sent with command 1 before
        // any stepping.
        evInterface.IMemoCommand(0, cmdData);
        if(!cmdData.bShow) {
            cmdData.bShow = true;
            evInterface.IMemoCommand(1, cmdData);
        }
        evInterface.IMemoCommand(8, cmdData);

        // oldPage stays 0 unless a step lands on a page that must be shown; checkRegMemo marks a
        // step from a selected memo that found nothing.
        int oldPage = 0;
        boolean checkRegMemo = false;
        switch (type) {
            case "memo-first":
                moveFirstMemo();
                break;
            case "memo-last":
                moveLastMemo();
                break;
            case "memo-prev":
                // With no memo selected, command 14 is tried first; only if it also yields -1 does
                // command 10 run, and its page_num is then taken as the page to show.
                if(cmdData.nMemoId == MEMO_NO_ID) {
                    evInterface.IMemoCommand(14, cmdData);
                    if(cmdData.nMemoId == MEMO_NO_ID) {
                        evInterface.IMemoCommand(10, cmdData);
                        oldPage = cmdData.page_num;
                    }
                } else {
                    evInterface.IMemoCommand(10, cmdData);
                    if(cmdData.nMemoId == MEMO_NO_ID) {
                        checkRegMemo = true;
                    } else {
                        // From a selected memo, the page changes only when the found memo is on a
                        // page other than the current one.
                        int curPage = evInterface.IGetConfig().nCurPage;
                        if(cmdData.page_num != curPage) {
                            oldPage = cmdData.page_num;
                        }
                    }
                }
                break;
            case "memo-next":
                // This has the same branches as memo-prev, using commands 13 and 11.
                if(cmdData.nMemoId == MEMO_NO_ID) {
                    evInterface.IMemoCommand(13, cmdData);
                    if(cmdData.nMemoId == MEMO_NO_ID) {
                        evInterface.IMemoCommand(11, cmdData);
                        oldPage = cmdData.page_num;
                    }
                } else {
                    evInterface.IMemoCommand(11, cmdData);
                    if(cmdData.nMemoId == MEMO_NO_ID) {
                        checkRegMemo = true;
                    } else {
                        int curPage = evInterface.IGetConfig().nCurPage;
                        if(cmdData.page_num != curPage) {
                            oldPage = cmdData.page_num;
                        }
                    }
                }
                break;
            default:
                return ActionResult.none();
        }

        // A step that found nothing returns a result built with false and the type only when it
        // started from a selected memo; starting with no selection, it returns none.
        if(cmdData.nMemoId == MEMO_NO_ID) {
            if(checkRegMemo) {
                Bundle cardData = AppUtils.createStringBundle("type", type);
                return new ActionResult(false, 0, cardData);
            } else {
                return ActionResult.none();
            }
        }

        /* move to the page holding the found memo */
        if(oldPage != 0) {
            // For memo-first and memo-last, oldPage is still 0 here, because those helpers move
            // pages themselves.
            evInterface.IMovePage(6, oldPage);
        }

        // Command 12 runs on the found memo, and only its id goes into a fresh bundle under
        // memo-id.
        evInterface.IMemoCommand(12,cmdData);
        Bundle permanentData = new Bundle();
        permanentData.putInt("memo-id", cmdData.nMemoId);
        return ActionResult.handledWithBundle(permanentData);
    }
}
