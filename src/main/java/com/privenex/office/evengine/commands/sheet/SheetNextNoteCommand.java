/*
 * Steps through sheet comments. canUse enables the command from the comment count reported by
 * engine flag 277, and fire asks the engine for the next comment using the find mode from params.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class SheetNextNoteCommand extends DataFetcher {
    private EvInterface evInterface;

    public SheetNextNoteCommand(final EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int id, ObjectControlType objectType) {
        // A count above zero gives code 2; zero or a negative value gives code 1.
        int commentCnt = evInterface.IBrGetFlag(277);
        if(commentCnt > 0)
            return ActionResult.withCode(2);

        return ActionResult.withCode(1);
    }

    @Override
    public ActionResult fetch(Bundle params) {
        return ActionResult.handledEmpty();
    }

    @Override
    public ActionResult fire(Bundle params) {
        // Bundle.getInt returns 0 when the key is absent, so mode 0 is sent in that case.
        int find_mode = params.getInt("sheet_comment_find_mode");
        evInterface.IGetNextCommentText(find_mode);
        return ActionResult.handledEmpty();
    }
}
