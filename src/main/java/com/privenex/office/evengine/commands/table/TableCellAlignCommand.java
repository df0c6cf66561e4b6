/*
 * Translates between the engine's numeric table-cell alignment codes and nine text names such as
 * "middle-center", in both directions. fetch asks the engine for the current cell alignment and
 * reports its name under "type". fire reads a name from the same key, turns it back into a code
 * and passes it to the engine. The two switches must stay mirror images so that a fetched name can
 * be fired back unchanged.
 */
package com.privenex.office.evengine.commands.table;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

/**
 * purpose: table cell align command.
 */
public class TableCellAlignCommand extends DataFetcher {

    private EvInterface evInterface;

    public TableCellAlignCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    /**
     * Gives code 2 for action ids 1, 2, 4, 27, 131 and 135, and code 1 for every other id; the
     * control type is not consulted.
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
        // The codes follow a pattern: in hex the high digit picks the column (1 left, 2 center, 3
        // right) and the low digit picks the row (1 top, 2 middle, 3 bottom), so 34 is 0x22,
        // middle-center. A code outside these nine leaves the bundle empty, yet the result is
        // still reported as handled.
        switch (evInterface.IGetCellAlign()) {
            case 17:
                ret.putString("type", "top-left");
                break;
            case 18:
                ret.putString("type", "middle-left");
                break;
            case 19:
                ret.putString("type", "bottom-left");
                break;

            case 33:
                ret.putString("type", "top-center");
                break;
            case 34:
                ret.putString("type", "middle-center");
                break;
            case 35:
                ret.putString("type", "bottom-center");
                break;

            case 49:
                ret.putString("type", "top-right");
                break;
            case 50:
                ret.putString("type", "middle-right");
                break;
            case 51:
                ret.putString("type", "bottom-right");
                break;
        }
        return ActionResult.handledWithBundle(ret);
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        String type = bundle.getString("type");
        // A missing or empty name, like an unknown one below, returns none without touching the
        // engine.
        if(TextUtils.isEmpty(type)) {
            return ActionResult.none();
        }
        int align;
        switch(type) {
            case "top-left":
                align = 17;
                break;
            case "middle-left":
                align = 18;
                break;
            case "bottom-left":
                align = 19;
                break;

            case "top-center":
                align = 33;
                break;
            case "middle-center":
                align = 34;
                break;
            case "bottom-center":
                align = 35;
                break;

            case "top-right":
                align = 49;
                break;
            case "middle-right":
                align = 50;
                break;
            case "bottom-right":
                align = 51;
                break;
            default:
                return ActionResult.none();
        }
        evInterface.ITableAlign(align);
        return ActionResult.handledEmpty();
    }
}
