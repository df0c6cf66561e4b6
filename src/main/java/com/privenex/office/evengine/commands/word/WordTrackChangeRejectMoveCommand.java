/*
 * canUse returns code 2 when IGetChangesContentInfo(1) returns an object and code 1 when it
 * returns null. fire sends ISetRevisionState(4, 1) for a non-empty type, differing from
 * WordTrackChangeAcceptMoveCommand only in the first argument.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

public class WordTrackChangeRejectMoveCommand extends DataFetcher {

    private EvInterface evInterface;

    public WordTrackChangeRejectMoveCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int arg, ObjectControlType type) {
        if (evInterface.IGetChangesContentInfo(1) != null) return ActionResult.withCode(2);
        return ActionResult.withCode(1);
    }

    @Override
    public ActionResult fire(Bundle data) {
        String type = data.getString("type");
        // A null or empty type returns none and leaves revisions untouched.
        if (TextUtils.isEmpty(type)) return ActionResult.none();
        evInterface.ISetRevisionState(4, 1);
        return ActionResult.handledEmpty();
    }
}
