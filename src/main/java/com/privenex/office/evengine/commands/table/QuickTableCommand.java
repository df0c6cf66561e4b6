/*
 * Inserts a table sized by the "type" value from args, and reports code 1 for document type 2
 * instead of the base availability rule.
 */
package com.privenex.office.evengine.commands.table;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class QuickTableCommand extends DataFetcher {
    private EvInterface evInterface;

    public QuickTableCommand(EvInterface ei) {
        this.evInterface = ei;
    }

    @Override
    public ActionResult canUse(int state, ObjectControlType objectType) {
        // Only doc type 2 is decided here; every other type uses DataFetcher's rule.
        int nDoctype = this.evInterface.IGetDocType();
        if(nDoctype == 2) {
            return ActionResult.withCode(1);
        }

        return super.canUse(state, objectType);
    }

    @Override
    public ActionResult fire(Bundle args) {
        int row = args.getInt("type");
        // A missing "type" key reads as 0, so no table is created and none is returned.
        if (row <= 0) {
            return ActionResult.none();
        }

        // The requested count is the only argument taken from args; the rest are fixed.
        this.evInterface.ICreateTable(0, 0, 0, row, false);

        return ActionResult.handledEmpty();
    }
}
