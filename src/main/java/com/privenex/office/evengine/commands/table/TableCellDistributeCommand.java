/*
 * Asks the engine to make the selected cells equal in width or height, chosen by the "type" string
 * passed to fire. Only canUse and fire are overridden here; there is no fetch.
 */
package com.privenex.office.evengine.commands.table;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

/**
 * purpose: command for table cell distribute.
 */
public class TableCellDistributeCommand extends DataFetcher {

    private EvInterface evInterface;

    public TableCellDistributeCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    /**
     * Code 2 for action ids 1, 2, 4, 27, 131 and 135, and code 1 for any other id.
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
        // A column passes 2 and a row passes 1 to ICellEqualWidthHeight. Null, empty or unknown
        // names return none and leave the table unchanged.
        switch(type) {
            case "column":
                evInterface.ICellEqualWidthHeight(2);
                break;
            case "row":
                evInterface.ICellEqualWidthHeight(1);
                break;
            default:
                return ActionResult.none();
        }
        return ActionResult.handledEmpty();
    }
}
