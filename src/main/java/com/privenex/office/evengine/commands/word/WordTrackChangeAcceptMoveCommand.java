/*
 * Issues revision request 1 with argument 1 when a non-empty type is given. canUse returns code 2
 * when IGetChangesContentInfo(1) returns an object and code 1 when it returns null.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

public class WordTrackChangeAcceptMoveCommand extends DataFetcher {

    private EvInterface evInterface;

    public WordTrackChangeAcceptMoveCommand(EvInterface evInterface) {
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
        // A null or empty type returns none without calling the engine.
        if(TextUtils.isEmpty(type)) return ActionResult.none();
        evInterface.ISetRevisionState(1, 1);
        return ActionResult.handledEmpty();
    }
}
