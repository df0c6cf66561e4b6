/*
 * Issues revision request 5 with argument 0 for any non-empty type. canUse returns code 2 when
 * IIsLockTrackChanges is false and code 1 when it is true, the same gating as
 * WordTrackChangeAcceptCommand.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

public class WordTrackChangeRejectCommand extends DataFetcher {

    private EvInterface evInterface;

    public WordTrackChangeRejectCommand(EvInterface evInterface) {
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
        // Only the presence of type matters; its text is never read.
        if(TextUtils.isEmpty(type)) {
            return ActionResult.none();
        }
        int req = 5;
        evInterface.ISetRevisionState(req, 0);
        return ActionResult.handledEmpty();
    }
}
