/*
 * Command handler whose fire reports every request as handled with an empty result, without
 * calling the engine interface it stores.
 */
package com.privenex.office.evengine.commands.common;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class ViewGridlinesCommand extends DataFetcher {

    protected EvInterface evInterface;

    public ViewGridlinesCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        return ActionResult.handledEmpty();
    }
}
