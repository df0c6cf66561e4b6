/*
 * Maps the "type" string to a case change call. "upper" passes 2 and "lower" passes 3, matched
 * ignoring case, so "UPPER" works too. An empty, missing or other value returns none without
 * calling the engine.
 */
package com.privenex.office.evengine.commands.font;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class FontCaseCommand extends DataFetcher {

    private EvInterface evInterface;

    public FontCaseCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        String type = bundle.getString("type");
        if(TextUtils.isEmpty(type)) {
            return ActionResult.none();
        }

        if (type.equalsIgnoreCase("upper")) {
            evInterface.IChangeCase(2);
        } else if (type.equalsIgnoreCase("lower")) {
            evInterface.IChangeCase(3);
        } else {
            return ActionResult.none();
        }
        return ActionResult.handledEmpty();
    }
}
