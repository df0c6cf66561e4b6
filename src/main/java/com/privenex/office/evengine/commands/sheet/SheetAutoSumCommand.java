/*
 * Inserts an automatic formula for the selection, choosing the function from a "type" string. The
 * names sum, max, min, average and count map to codes 0 to 4. The code goes to
 * ISheetSetAutoFormula, and ICharInput is called after it.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SheetAutoSumCommand extends DataFetcher {

    private EvInterface evInterface;

    public SheetAutoSumCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fire(Bundle parameters) {
        // -1 means no match. Any other string, including the "error" default for a missing key,
        // keeps -1, and the method returns none without touching the engine.
        int functionType = - 1;

        String type = parameters.getString("type", "error");
        switch (type) {
            case "function-sum":
                functionType = 0;
                break;
            case "function-max":
                functionType = 1;
                break;
            case "function-min":
                functionType = 2;
                break;
            case "function-average":
                functionType = 3;
                break;
            case "function-count":
                functionType = 4;
                break;
        }

        if (functionType == -1) {
            return ActionResult.none();
        }

        evInterface.ISheetSetAutoFormula(functionType);
        // Called only after the formula type has been set, in that order.
        evInterface.ICharInput();
        return ActionResult.handledEmpty();
    }
}
