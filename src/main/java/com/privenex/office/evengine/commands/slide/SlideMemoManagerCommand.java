/*
 * Runs slide memo operations through the engine's numbered memo commands. Both methods share the
 * one record from getMemoCmdData, pass it to every IMemoCommand call and read its fields
 * afterwards, so the order of calls in each case decides what the next step and the final result
 * see. fetch runs a fixed series of commands for the requested code and copies the record's fields
 * into the request bundle. fire selects a memo by id, by parent id or by scanning pages, moves the
 * view to that memo's page and then runs command 9 on it.
 */
package com.privenex.office.evengine.commands.slide;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SlideMemoManagerCommand extends DataFetcher {

    private EvInterface evInterface;

    public SlideMemoManagerCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }


    @Override
    public ActionResult fetch(Bundle requestData) {
        // The record is taken once and passed to every call below; the code reads nMemoId and
        // nParentId after calls, so it relies on them updating this same object.
        EV.MEMO_CMD_DATA cmdData = evInterface.getMemoCmdData();
        // getInt returns 0 for a missing key, and 0 matches no case, so only the copy-out below
        // runs.
        int type = requestData.getInt("slide_memo_command");
        // Every case starts with command 8 on the record before its own sequence, and case 8 runs
        // only that call.
        switch (type) {
            case 10:
                evInterface.IMemoCommand(8, cmdData);
                evInterface.IMemoCommand(10, cmdData);
                evInterface.IMemoCommand(18, cmdData);
                evInterface.IMemoCommand(6, cmdData);
                break;
            case 6:
                evInterface.IMemoCommand(8, cmdData);
                evInterface.IMemoCommand(18, cmdData);
                evInterface.IMemoCommand(6, cmdData);
                break;
            case 18:
                evInterface.IMemoCommand(8, cmdData);
                // The parent is promoted only when command 18 returns true and nParentId is not
                // -1: nMemoId takes the parent id and nParentId is reset to -1 before command 9.
                // Example: nMemoId 7 with nParentId 3 becomes nMemoId 3 with nParentId -1.
                if(evInterface.IMemoCommand(18, cmdData)) {
                    if(cmdData.nParentId != -1) {
                        cmdData.nMemoId = cmdData.nParentId;
                        cmdData.nParentId = -1;
                        evInterface.IMemoCommand(9, cmdData);
                    }
                }
                break;
            case 8:
                evInterface.IMemoCommand(8, cmdData);
                break;
            case 11:
                evInterface.IMemoCommand(8, cmdData);
                evInterface.IMemoCommand(11, cmdData);
                evInterface.IMemoCommand(18, cmdData);
                evInterface.IMemoCommand(6, cmdData);
                break;
        }

        // The record's fields go back into the caller's own bundle, so whichever case ran, the
        // result holds the request keys plus these six memo values.
        requestData.putInt("slide_memo_id", cmdData.nMemoId);
        requestData.putInt("slide_memo_parent_id", cmdData.nParentId);
        requestData.putInt("slide_memo_page_num", cmdData.page_num);
        requestData.putString("slide_memo_author", cmdData.szAuthor);
        requestData.putString("slide_memo_content", cmdData.strMemo);
        requestData.putString("slide_memo_date", cmdData.szDate);

        return ActionResult.handledWithBundle(requestData);
    }

    @Override
    public ActionResult fire(Bundle requestData) {
        // A missing command key reads as 0, matches no case, and the bundle comes back unchanged
        // as handled.
        int command = requestData.getInt("slide_memo_command");
        EV.MEMO_CMD_DATA cmdData = evInterface.getMemoCmdData();

        switch (command) {
            case 3:
                cmdData.nMemoId = requestData.getInt("slide_memo_id");
                cmdData.strMemo = requestData.getString("slide_memo_content");
                evInterface.IMemoCommand(3, cmdData);
                break;
            case 4:
                cmdData.nMemoId = requestData.getInt("slide_memo_id");
                evInterface.IMemoCommand(4, cmdData);
                break;
            case 9:
                cmdData.nMemoId = requestData.getInt("slide_memo_id");
                evInterface.IMemoCommand(9, cmdData);
                break;
            case 10:
                // The starting id is read from the parent-id key; if command 10 leaves nMemoId at
                // -1, the method returns none without moving the page.
                cmdData.nMemoId = requestData.getInt("slide_memo_parent_id");
                evInterface.IMemoCommand(10, cmdData);
                if(cmdData.nMemoId == -1) {
                    return ActionResult.none();
                }
                // The page move uses page_num as command 10 left it, before command 18 and the
                // parent promotion.
                evInterface.IMovePage(6, cmdData.page_num);
                evInterface.IMemoCommand(18, cmdData);
                if(cmdData.nParentId != -1) {
                    cmdData.nMemoId = cmdData.nParentId;
                    cmdData.nParentId = -1;
                }
                evInterface.IMemoCommand(9, cmdData);
                break;
            case 11:
                // Unlike case 10, no id is taken from the bundle; the search starts from whatever
                // command 8 leaves in the record.
                evInterface.IMemoCommand(8, cmdData);
                evInterface.IMemoCommand(11, cmdData);
                if(cmdData.nMemoId == -1) {
                    return ActionResult.none();
                }
                evInterface.IMovePage(6, cmdData.page_num);
                evInterface.IMemoCommand(9, cmdData);
                break;
            case MEMO_COMMAND_TYPE.MEMO_GO_FIRST:
                evInterface.IMemoCommand(8, cmdData);
                evInterface.IMemoCommand(11, cmdData);

                // When no memo is found, pages 1 through nTotalPages are tried in order with
                // page_num set and command 11, stopping at the first page that yields an id. If
                // none does, no page move happens, but command 9 still runs with nMemoId -1.
                if(cmdData.nMemoId == -1) {
				    /* there is no memo */
                    for(int i=1; i<=evInterface.IGetConfig().nTotalPages; i++) {
                        cmdData.page_num = i;
                        evInterface.IMemoCommand(11, cmdData);
                        if(cmdData.nMemoId != -1) {
                            evInterface.IMovePage(6, i);
                            break;
                        }
                    }
                } else {
                    evInterface.IMovePage(6, cmdData.page_num);
                }
                evInterface.IMemoCommand(9, cmdData);
                break;
            case MEMO_COMMAND_TYPE.MEMO_GO_LAST:
                cmdData.nMemoId = requestData.getInt("slide_memo_parent_id");
                evInterface.IMemoCommand(10, cmdData);

                // This mirrors MEMO_GO_FIRST in reverse, trying pages nTotalPages down to 1 with
                // command 10 and moving to the first page that yields an id.
                if(cmdData.nMemoId == -1) {
                    /* there is no memo */
                    for(int i=evInterface.IGetConfig().nTotalPages; i>0; i--) {
                        cmdData.page_num = i;
                        evInterface.IMemoCommand(10, cmdData);
                        if(cmdData.nMemoId != -1) {
                            evInterface.IMovePage(6, i);
                            break;
                        }
                    }
                } else {
                    evInterface.IMovePage(6, cmdData.page_num);
                }
                // Once a memo is located, the same parent promotion as in case 10 runs before
                // command 9.
                evInterface.IMemoCommand(18, cmdData);
                if(cmdData.nParentId != -1) {
                    cmdData.nMemoId = cmdData.nParentId;
                    cmdData.nParentId = -1;
                }
                evInterface.IMemoCommand(9, cmdData);
                break;
        }

        return ActionResult.handledWithBundle(requestData);
    }

    /**
     * These codes appear only as cases in fire; fetch has no case for them, so there they reach
     * only the copy-out.
     */
    public interface MEMO_COMMAND_TYPE {
        int MEMO_GO_FIRST = 101;
        int MEMO_GO_LAST = 102;
    }
}
