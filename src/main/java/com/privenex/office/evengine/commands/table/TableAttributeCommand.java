/*
 * Maps the table style options of the current table to and from four boolean keys. fetch reads
 * nOption from IGetTableStyleInfo and adds a key for each flag bit set. fire rebuilds the same
 * bits from the keys and writes them with ISetTableStyleInfo. Both directions share one bit table:
 * 32 first row, 64 last row, 512 row stripes, 128 first column.
 */
package com.privenex.office.evengine.commands.table;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class TableAttributeCommand extends DataFetcher {
    private EvInterface evInterface;

    public TableAttributeCommand(EvInterface ei) {
        this.evInterface = ei;
    }

    @Override
    public ActionResult canUse(int state, ObjectControlType objectType) {
        // States 1, 2, 4, 27, 131 and 135 give code 2, any other state gives code 1; the colour
        // and mask commands use the same list.
        if (state != 1 && state != 2 && state != 4 && state != 27 && state != 131 && state != 135) {
            return ActionResult.withCode(1);
        } else {
            return ActionResult.withCode(2);
        }
    }

    @Override
    public ActionResult fetch(Bundle args) {
        EV.TABLE_STYLE_INFO tableStyleInfo = this.evInterface.IGetTableStyleInfo();

        // With no style info, fetch reports none instead of an empty bundle.
        if(tableStyleInfo == null) {
            return ActionResult.none();
        }

        Bundle result = new Bundle();
        // Keys are added only for set bits; a cleared flag has no entry and reads as false from
        // the Bundle.
        if (EvCommandRegistry.hasFlag(tableStyleInfo.nOption, 32L)) {
            result.putBoolean("table-first-row", true);
        }

        if (EvCommandRegistry.hasFlag(tableStyleInfo.nOption, 64L)) {
            result.putBoolean("table-last-row", true);
        }

        if (EvCommandRegistry.hasFlag(tableStyleInfo.nOption, 512L)) {
            result.putBoolean("table-stripes-row", true);
        }

        if (EvCommandRegistry.hasFlag(tableStyleInfo.nOption, 128L)) {
            result.putBoolean("table-first-column", true);
        }

        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle args) {
        // option starts at 0, so bits outside these four are not carried over. Example: first row
        // and stripes give 0x20 | 0x200 = 0x220.
        int option = 0;

        if(args.getBoolean("table-first-row")) {
            option |= 0x20;
        }

        if(args.getBoolean("table-last-row")) {
            option |= 0x40;
        }

        if(args.getBoolean("table-stripes-row")) {
            option |= 0x200;
        }

        if(args.getBoolean("table-first-column")) {
            option |= 0x80;
        }

        this.evInterface.ISetTableStyleInfo(2, 0, option);

        return  ActionResult.handledEmpty();
    }
}
