/*
 * Reads and sets a shape's solid fill. fetch describes the engine's fill in the caller's bundle
 * according to its fill kind. fire always rewrites the fill as solid, using the given color and
 * opacity, or color and transparency 0 for off, then sends it through the global shape property
 * object with flag 2.
 */
package com.privenex.office.evengine.commands.shape;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

public class ShapeFillCommand extends DataFetcher {
    protected EvInterface evInterface;

    public ShapeFillCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int docType, ObjectControlType obj) {
        if (docType == 0 || docType == 117)
            return ActionResult.withCode(1);
        else
            return ActionResult.withCode(2);
    }

    @Override
    public ActionResult fetch(Bundle get) {
        // The bundle passed in is written to directly, so it must not be null.
        EV.SHAPE_FILL shapeFill = evInterface.IGetShapeFillInfo();
        if (shapeFill == null)
            return ActionResult.none();

        switch (shapeFill.nFillSelector) {
            case 1:
                // A solid fill with color 0 and transparency 0 reads as off; fire writes this same
                // pair when "on" is false.
                if (shapeFill.nSolidColor.nColor == 0 && shapeFill.nSolidTransparency == 0) {
                    get.putBoolean("on", false);
                } else {
                    get.putBoolean("on", true);
                    get.putLong("color", shapeFill.nSolidColor.nColor);
                    get.putInt("opacity", shapeFill.nSolidTransparency);
                }
                break;
            case 2:
                get.putBoolean("on", true);
                // A gradient reports only the color of its first stop, and no opacity.
                get.putLong("color", shapeFill.stGradientFill.stGradientStop[0].nGradientStopColor.nColor);
                break;

            // Kind 3 reports only "on". Other kinds add nothing, yet the bundle is still returned
            // as handled.
            case 3:
                get.putBoolean("on", true);
                break;
        }
        return ActionResult.handledWithBundle(get);
    }


    @Override
    public ActionResult fire(Bundle set) {
        boolean isFill = set.getBoolean("on");
        long color = set.getLong("color");
        int alpha = set.getInt("opacity");

        EV.SHAPE_FILL shapeFill = evInterface.IGetShapeFillInfo();
        if (shapeFill == null)
            return ActionResult.none();
        // Setting kind 1 replaces a gradient or kind 3 fill with a solid one. The theme palette
        // index is reset to 0 even when the fill is turned off.
        shapeFill.nFillSelector = 1;
        shapeFill.nSolidColor.nThemePaletteIndex = 0;
        if (isFill) {
            if (shapeFill.nSolidColor.nColor != color)
                shapeFill.nSolidColor.nColor = color;

            if (shapeFill.nSolidTransparency != alpha)
                shapeFill.nSolidTransparency = alpha;
        } else {
            shapeFill.nSolidColor.nColor = 0;
            shapeFill.nSolidTransparency = 0;
        }

        EV.SHAPE_PROPERTY property = com.privenex.office.evengine.EvInterface.getInterface().EV().getShapeProperty();
        property.setShapeFillInfo(shapeFill);
        // The modified argument is true on every call, even if color and opacity were unchanged.
        evInterface.ISetShapeProperty(2, true, property);
        return ActionResult.handledEmpty();
    }

}
