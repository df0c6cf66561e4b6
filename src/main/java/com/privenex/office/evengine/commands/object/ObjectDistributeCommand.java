/*
 * Accepts a distribute request and answers it as handled with an empty result, without reading the
 * bundle or calling the stored engine.
 */
package com.privenex.office.evengine.commands.object;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class ObjectDistributeCommand extends DataFetcher {

    private EvInterface evInterface;

    public ObjectDistributeCommand(EvInterface ev) {
        this.evInterface = ev;
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        return ActionResult.handledEmpty();
    }
}
