/*
 * Deletes the table row or column at the current cell and reports whether deletion is possible.
 * fetch stores the engine's ICanCellDelete value as an int under "type", while fire expects a
 * string under the same key, so a fetched value is not meant to be fired back. Deletion shares
 * ICellInsertDelete with the insert command, which passes 2 as its first argument instead of 1.
 */
package com.privenex.office.evengine.commands.table;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

/**
 * purpose: command for table cell delete.
 */
public class TableCellDeleteCommand extends DataFetcher {

    private EvInterface evInterface;

    public TableCellDeleteCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    /**
     * Same gate as the other table commands: code 2 for action ids 1, 2, 4, 27, 131 and 135, and
     * code 1 otherwise.
     */
    @Override
    public ActionResult canUse(int actionId, ObjectControlType controlType) {
        switch (actionId) {
            case 1:
            case 2:
            case 4:
            case 27:
            case 131:
            case 135:
                return ActionResult.withCode(2);
        }
        return ActionResult.withCode(1);
    }

    @Override
    public ActionResult fetch(Bundle bundle) {
        Bundle ret = new Bundle();
        ret.putInt("type", evInterface.ICanCellDelete());
        return ActionResult.handledWithBundle(ret);
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        String type = bundle.getString("type");
        if(TextUtils.isEmpty(type)) {
            return ActionResult.none();
        }
        // The second argument picks the axis: 1 for a column, 0 for a row. Any other name returns
        // none.
        switch(type) {
            case "column":
                evInterface.ICellInsertDelete(1, 1);
                break;
            case "row":
                evInterface.ICellInsertDelete(1, 0);
                break;
            default:
                return ActionResult.none();
        }
        return ActionResult.handledEmpty();
    }
}
