/*
 * Reports and toggles sheet protection. fetch returns bSheet under "on". fire, for type
 * "protect-worksheet", reads the current protection option, flips bSheet and writes the whole
 * option back with ISetSheetProtection.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SheetCellFormatCommand extends DataFetcher {

    private EvInterface evInterface;

    public SheetCellFormatCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle data) {
        EV.SHEET_PROTECT_OPTION option = evInterface.IGetSheetProtection();

        Bundle result = new Bundle();
        result.putBoolean("on", option.bSheet);
        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle parameters) {
        String type = parameters.getString("type", "error");
        switch (type) {
            case "protect-worksheet":
                EV.SHEET_PROTECT_OPTION option = evInterface.IGetSheetProtection();
                // This flips the flag rather than setting it, so two calls restore the original
                // state, e.g. false, then true, then false.
                option.bSheet = !option.bSheet;
                evInterface.ISetSheetProtection(option);
                return ActionResult.handledEmpty();
            default:
                // Any other type, including the "error" default for a missing key, returns none
                // without touching protection.
                return ActionResult.none();
        }
    }
}
