/*
 * Reads and sets the shading color of table cells through the engine's border property. fetch
 * reports whether shading is on, its color, and whether that color is the default; fire turns
 * shading on with a color, or turns it off. Both return none when the engine has no border
 * property. The off flag 65536 sent by fire is the same bit fetch tests to decide that shading is
 * off.
 */
package com.privenex.office.evengine.commands.table;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

/**
 * purpose: command for table shade color.
 */
public class TableShadeColorCommand extends DataFetcher {

    private EvInterface evInterface;

    public TableShadeColorCommand(EvInterface evInterface) {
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
    public ActionResult fetch(Bundle bundle) {
        EV.GUI_BORDER_EVENT prop = evInterface.IGetBorderProperty();
        if(prop == null) {
            return ActionResult.none();
        }
        Bundle ret = new Bundle();
        // Bit 65536 in the color mask means no shading; in that case "color" is left out, so
        // readers should check "on" first.
        boolean isNoColor = EvCommandRegistry.hasFlag(prop.nColorMask, 65536L);
        if(isNoColor) {
            ret.putBoolean("on", false);
            ret.putBoolean("table-cell-shade-color", false);
        } else {
            boolean isDefaultColor = false;
            long color = prop.nCellColor.nColor;
            // attention for the default color.
            if(EvCommandRegistry.hasFlag(prop.nColorMask, 262144L)) {
                isDefaultColor = true;
                color = 0xff000000;
            }
            ret.putBoolean("on", true);
            ret.putLong("color", color);
            ret.putBoolean("table-cell-shade-color", isDefaultColor);
        }
        return ActionResult.handledWithBundle(ret);
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        boolean on = bundle.getBoolean("on");
        // A missing "on" reads as false, so an empty bundle turns shading off. The long color is
        // narrowed to int before use.
        int color = (int)bundle.getLong("color");
        EV.GUI_BORDER_EVENT prop = evInterface.IGetBorderProperty();
        if(prop == null) {
            return ActionResult.none();
        }
        // Tells the engine whether the requested color differs from the cell's current one; firing
        // with the cell's current color gives false.
        boolean bColorChange = prop.nCellColor.nColor != color;
        if(on) {
            evInterface.ISetTableProperty(256, 0, 0, 0, 0L, color, 0, bColorChange);
        } else {
            evInterface.ISetTableProperty(65536, 0, 0, 0, 0L, 0L, 0, bColorChange);
        }
        return ActionResult.handledEmpty();
    }
}
