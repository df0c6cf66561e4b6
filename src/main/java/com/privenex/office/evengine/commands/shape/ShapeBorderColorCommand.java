/*
 * Shows and sets the solid colour of the selected shape's border. fetch reports off when the
 * engine's colour selector is 0 and otherwise reports the solid colour. fire edits the selector
 * and colour on the engine's own object, then passes it back as a shape property with a flag
 * telling whether anything differed.
 */
package com.privenex.office.evengine.commands.shape;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

public class ShapeBorderColorCommand extends DataFetcher {
    protected EvInterface evInterface;


    public ShapeBorderColorCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int clientType, ObjectControlType controlType) {
        // Client types 0, 19 and 117 get code 1; any other client type gets code 2.
        switch ( clientType ) {
            case 0:
            case 19:
            case 117:
                return ActionResult.withCode(1);

            default:
                return ActionResult.withCode(2);
        }
    }

    @Override
    public ActionResult fetch(Bundle data) {
        EV.SHAPE_LINE_COLOR sColor = evInterface.IGetShapeLineColorInfo();
        if ( null == sColor )
            return ActionResult.none();

        if ( sColor.nLineColorSelector == 0)
            data.putBoolean("on", false);
        else {
            data.putBoolean("on", true);
            data.putLong("color", sColor.nSolidColor.nColor);
        }

        return ActionResult.handledWithBundle(data);
    }

    @Override
    public ActionResult fire(Bundle data) {
        boolean on = data.getBoolean("on");
        // getLong returns 0 when "color" is missing, so turning on without a colour sets the solid
        // colour to 0.
        long users_color = data.getLong("color");

        EV.SHAPE_LINE_COLOR sColor = evInterface.IGetShapeLineColorInfo();
        if ( null == sColor )
            return ActionResult.none();

        boolean bChange = false;
        // Turning on always forces selector 1; bChange is set by a colour difference or by the
        // selector switch.
        if ( on ) {
            // 1: solid line color
            int type = 1;
            if ( sColor.nLineColorSelector != type )
                bChange = true;
            sColor.nLineColorSelector = type;
            EV.COLOR_INFO col = sColor.nSolidColor;
            if ( col.nColor != users_color ) {
                sColor.nSolidColor.nColor = users_color;
                bChange = true;
            }
        } else if ( sColor.nLineColorSelector != 0 ) {
            sColor.nLineColorSelector = 0;
            bChange = true;
        }

        // The theme palette index is reset on every fire, even when nothing else changed and
        // bChange stays false.
        sColor.nSolidColor.nThemePaletteIndex = 0;
        EV.SHAPE_PROPERTY sProperty = com.privenex.office.evengine.EvInterface.getInterface().EV().getShapeProperty();
        sProperty.setShapeLineColorInfo(sColor);
        // This command uses property category 4, while the line-style commands use 8.
        evInterface.ISetShapeProperty(4, bChange, sProperty);

        return ActionResult.handledEmpty();
    }
}
