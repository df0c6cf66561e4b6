/*
 * Decides when a memo can be inserted and inserts a memo or a reply. canUse returns code 1 in
 * header or footer editing, in states 19 and 144, and in some caret and object cases for doc types
 * 2, 3, 15 and 27, code 0 in state 6, and code 2 otherwise. fire needs an author, looks up the
 * memo at the caret with command 8, then creates a new memo with command 2 or a reply with command
 * 17 whose parent is the found memo.
 */
package com.privenex.office.evengine.commands.common;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class MemoInsertCommand extends DataFetcher {

    private final EvInterface evInterface;
    private final int MEMO_NO_ID = -1;

    public MemoInsertCommand(EvInterface evInterface) {
        this.evInterface = evInterface ;
    }

    @Override
    public ActionResult canUse(int state, ObjectControlType data) {

        // Header, footer
        EV.HEADER_FOOTER_EDIT headerFooterEdit = evInterface.IGetHeaderFooterEdit();
        // Header or footer types 1 and 2 return code 1 before the state checks, so they apply even
        // in state 6.
        if (headerFooterEdit != null) {
            if (headerFooterEdit.eHeaderFooterType == 1 || headerFooterEdit.eHeaderFooterType == 2) {
                return ActionResult.withCode( 1 );
            }
        }

        if (state == 6) {
            return ActionResult.withCode( 0 );
        }

        if (state == 19 || state == 144) {
            return ActionResult.withCode( 1 );
        }

        int docType = evInterface.IGetDocType();

        switch (docType) {

            case 2:
            case 15:
            case 3:
                if (state == 3) {
                    if (evInterface.IGetRefNoteStatus() != 0)
                    {
                        return ActionResult.withCode( 1 );
                    }
                } else if (state == 0 && data == ObjectControlType.eObjCtrEmpty) {
                    EV.CARET_INFO caretInfo = evInterface.IGetCaretInfo_Editor();
                    // For these doc types code 1 needs caret info with bCaret 0 and frame type 0;
                    // null caret info falls through to code 2.
                    if (caretInfo != null && caretInfo.bCaret == 0 && caretInfo.nFrameType == 0) {
                        return ActionResult.withCode( 1 );
                    }
                }
                break;
            case 27:
                switch (data) {
                    case eObjCtrEmpty:
                        EV.CARET_INFO caretInfo = evInterface.IGetCaretInfo_Editor();
                        if (caretInfo.bCaret == 0) {
                            return ActionResult.withCode( 1 );
                        }
                        break;

                    case eObjWordArtText:
                    case eObjEquation:
                        return ActionResult.withCode( 1 );
                }
                break;
        }

        return ActionResult.withCode( 2 );
    }

    @Override
    public ActionResult fire(Bundle data) {

        String author = data.getString("memo-author");
        if( TextUtils.isEmpty(author) ) {
            return ActionResult.none();
        }

        EV.MEMO_CMD_DATA memoCmdData = evInterface.getMemoCmdData();
        memoCmdData.bShow = true;

        evInterface.IMemoCommand( 1, memoCmdData );
        // Command 8 leaves the memo at the caret in nMemoId, or -1 when there is none, which picks
        // the branch below.
        evInterface.IMemoCommand( 8, memoCmdData );

        memoCmdData.szAuthor = author;

        if ( memoCmdData.nMemoId == MEMO_NO_ID ) {
            int currentObjectType = data.getInt("object-type", 0);
            // Object type 211 takes the memo id from command 7 and posts a reply to that memo
            // instead of a new one.
            if (currentObjectType == 211) {
                evInterface.IMemoCommand( 7, memoCmdData );
                memoCmdData.nParentId = memoCmdData.nMemoId;
                // The found id moves to nParentId and nMemoId is cleared, e.g. found id 5 gives
                // parent 5 and id -1 for reply command 17.
                memoCmdData.nMemoId = -1;
                evInterface.IMemoCommand( 17, memoCmdData );
            } else {
                evInterface.IMemoCommand( 2, memoCmdData );
            }
        } else {

            // In doc type 27 a memo at the caret does not lead to a reply: both ids are cleared
            // and a new memo is created.
            if (evInterface.IGetDocType() == 27) {
                memoCmdData.nParentId = -1;
                memoCmdData.nMemoId = -1;
                evInterface.IMemoCommand(2, memoCmdData);
            } else {
                memoCmdData.nParentId = memoCmdData.nMemoId;
                memoCmdData.nMemoId = -1;
                evInterface.IMemoCommand( 17, memoCmdData );
            }
        }

        return ActionResult.handledEmpty();
    }
}
