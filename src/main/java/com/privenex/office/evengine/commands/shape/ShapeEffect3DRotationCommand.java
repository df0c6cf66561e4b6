/*
 * Shows and sets the 3D rotation preset of the selected shape. fetch reports off for preset 0 and
 * otherwise returns the preset number as "type". fire writes the requested preset into the
 * engine's rotation info and sends it back as a shape property.
 */
package com.privenex.office.evengine.commands.shape;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

public class ShapeEffect3DRotationCommand extends DataFetcher {
    private EvInterface evInterface;


    public ShapeEffect3DRotationCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int clientType, ObjectControlType controlType) {
        // Client types 0, 9, 16, 96 and 129 get code 1; any other client type gets code 2.
        switch ( clientType ) {
            case 0:
            case 9:
            case 16:
            case 96:
            case 129:
                return ActionResult.withCode(1);

            default:
                return ActionResult.withCode(2);
        }
    }

    @Override
    public ActionResult fetch(Bundle data) {
        EV.SHAPE_3D_ROTATION info = evInterface.IGetShape3DRotationInfo();
        if ( null == info )
            return ActionResult.none();

        Bundle b = new Bundle();

        if ( info.nPreset == 0 )
            b.putBoolean("on", false);
        else {
            b.putBoolean("on", true);
            b.putInt("type", info.nPreset);
        }

        return ActionResult.handledWithBundle(b);
    }

    @Override
    public ActionResult fire(Bundle data) {
        // getInt returns 0 when "type" is missing, so firing without a type sets preset 0, which
        // fetch reports as off.
        int type = data.getInt("type");

        EV.SHAPE_3D_ROTATION sInfo = evInterface.IGetShape3DRotationInfo();
        if ( null == sInfo )
            return ActionResult.none();

        boolean bChange = false;

        if ( sInfo.nPreset != type ) {
            sInfo.nPreset = type;
            bChange = true;
        }
        EV.SHAPE_PROPERTY sProperty = com.privenex.office.evengine.EvInterface.getInterface().EV().getShapeProperty();
        sProperty.setShape3DRotationInfo(sInfo);

        // Category 512 carries the rotation info, and bChange is true only if the preset differed.
        evInterface.ISetShapeProperty(512, bChange, sProperty);

        return ActionResult.handledEmpty();
    }
}
