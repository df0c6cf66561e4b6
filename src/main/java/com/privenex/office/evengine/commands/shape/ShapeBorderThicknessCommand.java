/*
 * Shows and sets the border width of the selected shape. The engine stores the width in twips,
 * which fetch converts to points for the "thickness" value. fire converts the points value back to
 * twips with the registry's helpers before comparing and storing it.
 */
package com.privenex.office.evengine.commands.shape;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

public class ShapeBorderThicknessCommand extends DataFetcher {
    private EvInterface evInterface;


    public ShapeBorderThicknessCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int clientType, ObjectControlType controlType) {
        // Only client type 0 gets code 1; all others get code 2.
        switch ( clientType ) {
            case 0:
                return ActionResult.withCode(1);

            default:
                return ActionResult.withCode(2);
        }
    }

    @Override
    public ActionResult fetch(Bundle data) {
        EV.SHAPE_LINE_STYLE sStyle = evInterface.IGetShapeLineStyleInfo();
        if ( null == sStyle )
            return ActionResult.none();

        double width = EvCommandRegistry.twipsToPoints(sStyle.nWidth);
        data.putDouble("thickness", width);

        return ActionResult.handledWithBundle(data);
    }

    @Override
    public ActionResult fire(Bundle data) {
        // getDouble returns 0.0 for a missing "thickness", and that value is converted and applied
        // like any other.
        double width = data.getDouble("thickness");

        EV.SHAPE_LINE_STYLE sStyle = evInterface.IGetShapeLineStyleInfo();
        if ( null == sStyle )
            return ActionResult.none();

        boolean bChange = false;
        int value = EvCommandRegistry.pointsToTwips(width);

        // The comparison is done in twips, so a points value that converts to the stored width
        // leaves bChange false; the property is still sent.
        if ( sStyle.nWidth != value ) {
            sStyle.nWidth = value;
            bChange = true;
        }

        EV.SHAPE_PROPERTY sProperty = com.privenex.office.evengine.EvInterface.getInterface().EV().getShapeProperty();
        sProperty.setShapeLineStyleInfo(sStyle);
        evInterface.ISetShapeProperty(8, bChange, sProperty);

        return ActionResult.handledEmpty();
    }
}
