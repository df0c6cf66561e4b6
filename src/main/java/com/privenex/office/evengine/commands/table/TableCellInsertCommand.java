/*
 * Inserts a row or column next to the current cell through ICellInsertDelete, whose first argument
 * 2 selects insertion; the delete command passes 1 instead. The "type" string given to fire
 * chooses both the axis and the side.
 */
package com.privenex.office.evengine.commands.table;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

/**
 * purpose: command for table cell insert.
 */
public class TableCellInsertCommand extends DataFetcher {

    private EvInterface evInterface;

    public TableCellInsertCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    /**
     * Code 2 for action ids 1, 2, 4, 27, 131 and 135, and code 1 otherwise.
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
    public ActionResult fire(Bundle bundle) {
        String type = bundle.getString("type");
        if(TextUtils.isEmpty(type)) {
            return ActionResult.none();
        }
        // The second argument is set by name: column-left 0, column-right 1, row-up 2, row-down 3.
        // These values differ from the delete command, where 1 means column and 0 means row, so
        // the two mappings must not be shared. A null, empty or unknown name returns none before
        // any engine call.
        switch(type) {
            case "column-left":
                evInterface.ICellInsertDelete(2, 0);
                break;
            case "column-right":
                evInterface.ICellInsertDelete(2, 1);
                break;
            case "row-up":
                evInterface.ICellInsertDelete(2, 2);
                break;
            case "row-down":
                evInterface.ICellInsertDelete(2, 3);
                break;
            default:
                return ActionResult.none();
        }
        return ActionResult.handledEmpty();
    }
}
