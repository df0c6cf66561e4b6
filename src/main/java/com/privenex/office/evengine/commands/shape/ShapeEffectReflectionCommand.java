/*
 * Shows and applies a shape's reflection effect by preset number. fetch reports whether a preset
 * is set and which one. fire first turns the requested preset into transparency, size, blur and
 * distance from a fixed table. It then loads the engine's reflection info, changes it only when
 * the preset differs, and sends it through the global shape property object with flag 32.
 */
package com.privenex.office.evengine.commands.shape;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

public class ShapeEffectReflectionCommand extends DataFetcher {
    private EvInterface evInterface;


    public ShapeEffectReflectionCommand(EvInterface evInterface) {
        super();

        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int docType, ObjectControlType obj) {
        // Returns code 1 for document type 0, or for any other type while the engine is in
        // cropping mode; otherwise returns code 2.
        if (docType == 0) {
            return ActionResult.withCode(1);
        } else if (evInterface.IGetCroppingMode()) {
            return ActionResult.withCode(1);
        } else {
            return ActionResult.withCode(2);
        }
    }

    @Override
    public ActionResult fetch(Bundle get) {
        EV.SHAPE_REFLECTION shapeReflection = evInterface.IGetShapeReflectionInfo();
        if (shapeReflection == null)
            return ActionResult.none();

        Bundle data = new Bundle();
        // Preset 0 reads as off, and no "type" key is added.
        if (shapeReflection.nPreset == 0) {
            data.putBoolean("on", false);
        } else {
            data.putBoolean("on", true);
            data.putInt("type", shapeReflection.nPreset);
        }
        return ActionResult.handledWithBundle(data);
    }


    @Override
    public ActionResult fire(Bundle set) {
        int type = set.getInt("type");
        boolean isModify = false;
        int nTransparency = 0;
        int nSize = 0;
        double nBlur = 0.0;
        int nDistance = 0;

        // preset -> transparency, size, blur and distance
        switch (type) {
            case 0:
                nTransparency = 0;
                nSize = 0;
                nBlur = 0.0;
                nDistance = 0;
                break;
            // Presets 2 to 4 keep distance 0 and grow in size, 35, 55 and 90. Presets 5 to 7 and 8
            // to 10 repeat about the same sizes at distance 4 and 8.
            case 2:
                nTransparency = 48;
                nSize = 35;
                nBlur = 0.5;
                nDistance = 0;
                break;
            case 3:
                nTransparency = 50;
                nSize = 55;
                nBlur = 0.5;
                nDistance = 0;
                break;
            case 4:
                nTransparency = 50;
                nSize = 90;
                nBlur = 0.5;
                nDistance = 0;
                break;
            case 5:
                nTransparency = 50;
                nSize = 38;
                nBlur = 0.5;
                nDistance = 4;
                break;
            case 6:
                nTransparency = 50;
                nSize = 56;
                nBlur = 0.5;
                nDistance = 4;
                break;
            case 7:
                nTransparency = 50;
                nSize = 90;
                nBlur = 0.5;
                nDistance = 4;
                break;
            case 8:
                nTransparency = 50;
                nSize = 40;
                nBlur = 0.5;
                nDistance = 8;
                break;
            case 9:
                nTransparency = 50;
                nSize = 56;
                nBlur = 0.5;
                nDistance = 8;
                break;
            case 10:
                nTransparency = 50;
                nSize = 90;
                nBlur = 0.5;
                nDistance = 8;
                break;
            // Only presets 0 and 2 to 10 have entries, so preset 1 or any other number returns
            // none before the engine is queried.
            default:
                return ActionResult.none();
        }


        EV.SHAPE_REFLECTION shapeReflection = evInterface.IGetShapeReflectionInfo();
        if (shapeReflection == null)
            return ActionResult.none();

        // The table values are copied only when the preset changes, so applying the current preset
        // again keeps the transparency, size, blur and distance the engine already holds. Example:
        // type 6 over preset 2 writes 50, 56, 0.5 and 4 and sets isModify.
        if (shapeReflection.nPreset != type) {
            shapeReflection.nPreset = type;

            shapeReflection.nTransparency = nTransparency;
            shapeReflection.nSize = nSize;
            // 0.5 is exact in float, so this cast loses nothing for any preset in the table.
            shapeReflection.nBlur = (float)nBlur;
            shapeReflection.nDistance = nDistance;
            isModify = true;
        }


        EV.SHAPE_PROPERTY property = com.privenex.office.evengine.EvInterface.getInterface().EV().getShapeProperty();
        property.setShapeReflectionInfo(shapeReflection);
        evInterface.ISetShapeProperty(32, isModify, property);
        return ActionResult.handledEmpty();
    }

}
