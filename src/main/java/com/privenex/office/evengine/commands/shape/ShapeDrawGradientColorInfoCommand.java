/*
 * Reports gradient colour options for the selected shape's fill; fire does nothing and returns
 * none. When the fill is already a gradient, fetch reports its first two stop colours under
 * brightness or darkness, depending on the first stop's bright flag. Otherwise it asks the engine
 * twice, once for a bright and once for a dark gradient built from the solid fill colour. Each one
 * is reported only where the engine says it is supported.
 */
package com.privenex.office.evengine.commands.shape;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class ShapeDrawGradientColorInfoCommand extends DataFetcher {
    private EvInterface evInterface;


    public ShapeDrawGradientColorInfoCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle data) {
        EV.SHAPE_FILL sFill = evInterface.IGetShapeFillInfo();

        if ( null == sFill )
            return ActionResult.none();

        Bundle b = new Bundle();
        EV.DRAW_GRADIENTCOLOR_INFO info = com.privenex.office.evengine.EvInterface.getInterface().EV().getDrawGradientColorInfo();

        // fill selector 2: gradient fill
        if ( sFill.nFillSelector == 2 ) {
            // Reading stops 0 and 1 requires the gradient to have at least two stops.
            long color1 = sFill.stGradientFill.stGradientStop[0].nGradientStopColor.nColor;
            long color2 = sFill.stGradientFill.stGradientStop[1].nGradientStopColor.nColor;

            // Only one of brightness or darkness is set in this branch; the other key is absent
            // rather than false.
            if (sFill.stGradientFill.stGradientStop[0].nGradientStopBright == 1) {
                b.putBoolean("brightness", true);
                b.putLong("brightness-begin-color", color1);
                b.putLong("brightness-end-color", color2);
            } else {
                b.putBoolean("darkness", true);
                b.putLong("darkness-begin-color", color1);
                b.putLong("darkness-end-color", color2);
            }
        } else {
            info.bBright = true;
            // The fill info is fetched from the engine again here instead of reusing sFill.
            info.lSelectedColor = evInterface.IGetShapeFillInfo().nSolidColor.nColor;
            info = evInterface.IGetGradientDrawColorInfo(info);
            if (info.bSupport) {
                b.putBoolean("brightness", true);
                b.putLong("brightness-begin-color", info.lColor1);
                // The first and third colours of the engine's result become the begin and end
                // colours.
                b.putLong("brightness-end-color", info.lColor3);
            } else
                b.putBoolean("brightness", false);

            // A new info object is taken before the dark query so the bright request's fields are
            // not carried over.
            info = com.privenex.office.evengine.EvInterface.getInterface().EV().getDrawGradientColorInfo();
            info.bBright = false;
            info.lSelectedColor = evInterface.IGetShapeFillInfo().nSolidColor.nColor;
            info = evInterface.IGetGradientDrawColorInfo(info);
            if (info.bSupport) {
                b.putBoolean("darkness", true);
                b.putLong("darkness-begin-color", info.lColor1);
                b.putLong("darkness-end-color", info.lColor3);
            } else
                b.putBoolean("darkness", false);
        }

        return ActionResult.handledWithBundle(b);
    }

    @Override
    public ActionResult fire(Bundle data) {
        return ActionResult.none();
    }
}
