/*
 * Creates a new table from the bundle's row, column, color and replace values. When a key is
 * missing it uses 2 rows, 2 columns, color 0xff000000 and no replacement.
 */
package com.privenex.office.evengine.commands.table;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

/**
 * purpose: command for table.
 */
public class TableCommand extends DataFetcher {

    private EvInterface evInterface;

    public TableCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        int row = bundle.getInt("row", 2);
        int col = bundle.getInt("column", 2);
        // The color is read as an int, widened to long and cast back, so the value passed to the
        // engine keeps its original bits.
        long color = bundle.getInt("color", 0xff000000);
        boolean replace = bundle.getBoolean("replace", false);
        evInterface.ICreateTable(row, col, (int)color, 0, replace);
        return ActionResult.handledEmpty();
    }
}
