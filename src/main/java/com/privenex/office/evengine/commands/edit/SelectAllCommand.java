package com.privenex.office.evengine.commands.edit;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

/** Select all (the sheet's inline menu): the engine selects the whole document, as Ctrl+A does. */
public class SelectAllCommand extends DataFetcher {

    private EvInterface evInterface;

    public SelectAllCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        evInterface.ISelectAll();
        return ActionResult.handledEmpty();
    }
}
