/*
 * Maps a shape's glow preset to and from a bundle. fetch reports "on" and the preset number, and
 * fire writes a new preset into the engine's glow info and sends it through the global shape
 * property object with flag 64.
 */
package com.privenex.office.evengine.commands.shape;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

public class ShapeEffectNeonCommand extends DataFetcher {
    private EvInterface evInterface;


    public ShapeEffectNeonCommand(EvInterface evInterface) {
        super();

        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int docType, ObjectControlType obj) {
        if (docType == 0)
            return ActionResult.withCode(1);
        else
            return ActionResult.withCode(2);
    }

    @Override
    public ActionResult fetch(Bundle get) {
        EV.SHAPE_GLOW shapeGlow = evInterface.IGetShapeGlowInfo();
        if (shapeGlow == null)
            return ActionResult.none();

        Bundle data = new Bundle();
        // Preset 0 reads as off; any other value is passed on unchanged as "type".
        if (shapeGlow.nPreset == 0) {
            data.putBoolean("on", false);
        } else {
            data.putBoolean("on", true);
            data.putInt("type", shapeGlow.nPreset);
        }
        return ActionResult.handledWithBundle(data);
    }


    @Override
    public ActionResult fire(Bundle set) {
        // A missing "type" key reads as 0, which sets the off preset.
        int type = set.getInt("type");
        boolean isModify = false;
        EV.SHAPE_GLOW shapeGlow = evInterface.IGetShapeGlowInfo();
        if (shapeGlow == null)
            return ActionResult.none();

        // isModify stays false when the preset is already set, yet the property is still sent
        // below, so the engine gets the call either way.
        if (shapeGlow.nPreset != type) {
            shapeGlow.nPreset = type;
            isModify = true;
        }

        EV.SHAPE_PROPERTY property = com.privenex.office.evengine.EvInterface.getInterface().EV().getShapeProperty();
        property.setShapeGlowInfo(shapeGlow);
        evInterface.ISetShapeProperty(64, isModify, property);
        return ActionResult.handledEmpty();
    }

}
