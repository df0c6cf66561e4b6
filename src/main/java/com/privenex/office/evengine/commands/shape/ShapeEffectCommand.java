/*
 * Reports whether the shape effect command is available for a client type and does nothing else.
 * canUse gives code 1 to client types 19, 117 and 121 and code 2 to all others. fetch hands back
 * the incoming bundle unchanged, and fire returns an empty handled result without calling the
 * engine.
 */
package com.privenex.office.evengine.commands.shape;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

public class ShapeEffectCommand extends DataFetcher {
    private EvInterface evInterface;


    public ShapeEffectCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int clientType, ObjectControlType controlType) {
        switch ( clientType ) {
            case 19:
            case 117:
            case 121:
                return ActionResult.withCode(1);

            default:
                return ActionResult.withCode(2);
        }
    }

    @Override
    public ActionResult fetch(Bundle data) {
        return ActionResult.handledWithBundle(data);
    }

    @Override
    public ActionResult fire(Bundle data) {
        return ActionResult.handledEmpty();
    }
}
