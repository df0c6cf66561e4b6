/*
 * Reads and sets whether the current sheet shows gridlines, carrying the state as the boolean "on"
 * in both directions.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SheetViewGridlinesCommand extends DataFetcher {

    private EvInterface ev;

    public SheetViewGridlinesCommand(EvInterface ev) {
        this.ev = ev;
    }

    @Override
    public ActionResult fetch(Bundle bundle) {
        Bundle data = new Bundle();
        data.putBoolean("on", ev.IIsSheetShowGrid());
        return ActionResult.handledWithBundle(data);
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        // A bundle without "on" reads as false and hides the grid.
        boolean on = bundle.getBoolean("on");
        ev.ISheetShowGrid(on);
        return ActionResult.handledEmpty();
    }
}
