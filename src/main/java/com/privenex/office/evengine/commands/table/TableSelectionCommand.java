/*
 * Extends the selection from the caret to the enclosing cell, row, column or whole table, chosen
 * by the "type" string passed to fire. canUse returns code 2 for ids 1, 2, 4, 27, 131 and 135, and
 * code 1 otherwise.
 */
package com.privenex.office.evengine.commands.table;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

/**
 * purpose: command for table selection.
 */
public class TableSelectionCommand extends DataFetcher {

    private EvInterface evInterface;

    public TableSelectionCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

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
        // Every choice calls ICaretMark with first argument 3, and the second argument picks the
        // scope: table 0, row 1, column 2, cell 3. A null, empty or unrecognized name returns none
        // and leaves the selection as it was.
        switch(type) {
            case "cell":
                evInterface.ICaretMark(3, 3);
                break;
            case "row":
                evInterface.ICaretMark(3, 1);
                break;
            case "column":
                evInterface.ICaretMark(3, 2);
                break;
            case "table":
                evInterface.ICaretMark(3, 0);
                break;
            default:
                return ActionResult.none();
        }
        return ActionResult.handledEmpty();
    }
}
