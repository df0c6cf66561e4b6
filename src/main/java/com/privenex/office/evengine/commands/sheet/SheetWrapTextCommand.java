/*
 * Reports and applies the wrap-text format for the current selection in the engine. `fetch` turns
 * the engine's format info into an "on" flag for the UI, and `fire` requests wrap from the engine.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SheetWrapTextCommand extends DataFetcher {

    private EvInterface ev;

    public SheetWrapTextCommand(EvInterface ev) {
        this.ev = ev;
    }

    @Override
    public ActionResult fetch(Bundle bundle) {

        Bundle data = new Bundle();

        EV.SHEET_FORMAT_INFO format = ev.IGetFormatInfo();

        // Only `bWrap` equal to 1 counts as on; a null format or any other value reports off.
        if (format != null && format.bWrap == 1) {
            data.putBoolean("on", true);
        } else {
            data.putBoolean("on", false);
        }
        return ActionResult.handledWithBundle(data);
    }

    /**
     * Gives the same answer as `fetch`, but when the first query returns null it queries the
     * engine a second time before answering false.
     */
    private boolean isEnable() {
        EV.SHEET_FORMAT_INFO format = ev.IGetFormatInfo();
        if (format == null) {
            // Ask the engine once more before giving up
            EV.SHEET_FORMAT_INFO retryFormat = ev.IGetFormatInfo();
            return retryFormat != null && retryFormat.bWrap == 1;
        }
        return format.bWrap == 1;
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        // The bundle is not read, so each call asks the engine to turn wrap on.
        ev.ISheetWrap(true);
        return ActionResult.handledEmpty();
    }
}
