/*
 * Steps through tracked changes. canUse gives code 2 only when IGetTrackChangeInfoFromDoc returns
 * 1 and code 1 for any other value. fire maps type next to request 1 and prev to 2, then sends
 * ISetRevisionState(0, request).
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

public class WordTrackChangeMoveCommand extends DataFetcher {

    private EvInterface evInterface;


    public WordTrackChangeMoveCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int arg, ObjectControlType type) {
        int res = evInterface.IGetTrackChangeInfoFromDoc();
        if(res==1) return ActionResult.withCode(2);
        return ActionResult.withCode(1);
    }

    @Override
    public ActionResult fire(Bundle data) {
        String direction = data.getString("type");
        // A null or empty type, or any value other than next or prev, returns none without calling
        // the engine.
        if(TextUtils.isEmpty(direction)) return ActionResult.none();
        int req=0;
        switch(direction) {
            case "next":
                req = 1;
                break;
            case "prev":
                req = 2;
                break;
            default: // ignore others.
                return ActionResult.none();
        }
        evInterface.ISetRevisionState(0, req);
        return ActionResult.handledEmpty();
    }
}
