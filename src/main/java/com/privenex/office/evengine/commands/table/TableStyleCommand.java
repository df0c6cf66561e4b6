/*
 * Reports and applies a table style identified by a numeric id under "type". fetch returns the
 * current style's nID, or none when the engine has no style info. fire applies an id through
 * ISetTableStyleInfo with first argument 1.
 */
package com.privenex.office.evengine.commands.table;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

/**
 * purpose: command for table style.
 */
public class TableStyleCommand extends DataFetcher {

    private EvInterface evInterface;

    public TableStyleCommand(EvInterface evInterface) {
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
    public ActionResult fetch(Bundle bundle) {
        EV.TABLE_STYLE_INFO tableStyle = evInterface.IGetTableStyleInfo();
        if(tableStyle == null) {
            return ActionResult.none();
        }
        Bundle ret = new Bundle();
        ret.putInt("type", tableStyle.nID);
        return ActionResult.handledWithBundle(ret);
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        int tableStyle = bundle.getInt("type");
        // A missing key reads as 0, so an absent, zero or negative id returns none without calling
        // the engine.
        if(tableStyle <= 0) {
            return ActionResult.none();
        }
        evInterface.ISetTableStyleInfo(1, tableStyle, 0);
        return ActionResult.handledEmpty();
    }
}
