/*
 * Issues revision request 2 with argument 0 once a non-empty type string is given. canUse returns
 * code 2 when IIsLockTrackChanges is false and code 1 when it is true.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

public class WordTrackChangeAcceptCommand extends DataFetcher {

    private EvInterface evInterface;

    public WordTrackChangeAcceptCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int arg, ObjectControlType type) {
        if (!evInterface.IIsLockTrackChanges()) return ActionResult.withCode(2);
        return ActionResult.withCode(1);
    }

    @Override
    public ActionResult fire(Bundle data) {
        String type = data.getString("type");
        // The content of the type string is not used, only whether it is empty.
        if (TextUtils.isEmpty(type)) return ActionResult.none();
        int req = 2;
        evInterface.ISetRevisionState(req, 0);
        return ActionResult.handledEmpty();
    }
}
