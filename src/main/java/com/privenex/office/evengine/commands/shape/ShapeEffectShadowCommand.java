/*
 * Shows and applies a shape's shadow by preset number. fetch writes "on" and the preset into the
 * caller's bundle. fire turns a preset from 0 to 25 into transparency, size, blur, angle and
 * distance, then loads the engine's shadow info. It replaces those fields and the color only when
 * the preset differs, and always sends the result through the global shape property object with
 * flag 16.
 */
package com.privenex.office.evengine.commands.shape;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

public class ShapeEffectShadowCommand extends DataFetcher {
    private EvInterface evInterface;

    public ShapeEffectShadowCommand(EvInterface evInterface) {
        super();

        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int docType, ObjectControlType obj) {
        // Returns code 1 for document type 0 or while cropping mode is on, and code 2 otherwise.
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
        // Unlike the other shape commands, fetch fills the bundle it is given instead of a new
        // one, so a null bundle returns none before the engine is asked.
        if (get == null)
            return ActionResult.none();

        EV.SHAPE_SHADOW shapeShadow = evInterface.IGetShapeShadowInfo();
        if (shapeShadow == null)
            return ActionResult.none();


        // Preset 0 reads as off and leaves any "type" key already in the bundle as it was.
        if (shapeShadow.nPreset == 0)
            get.putBoolean("on",false);
        else {
            get.putBoolean("on", true);
            get.putInt("type", shapeShadow.nPreset);
        }

        return ActionResult.handledWithBundle(get);
    }


    @Override
    public ActionResult fire(Bundle set) {
        // A missing "type" key reads as 0, the all-zero preset below.
        int type = set.getInt("type");
        boolean isModify = false;
        int transparency = 0;
        int size = 0;
        int blur = 0;
        int angle = 0;
        int distance = 0;

        // preset -> transparency, size, blur, angle and distance
        switch (type) {
            // Preset 0 is the only entry where all five values are 0.
            case 0:
                transparency = 0;
                size = 0;
                blur = 0;
                angle = 0;
                distance = 0;
                break;
            case 1:
                transparency = 57;
                size = 100;
                blur = 4;
                angle = 90;
                distance = 4;
                break;
            case 2:
                transparency = 50;
                size = 0;
                blur = 9;
                angle = 0;
                distance = 9;
                break;
            // Presets 3 to 10 share transparency 60, size 100, blur 4 and distance 3, and differ
            // only by angle.
            case 3:
                transparency = 60;
                size = 100;
                blur = 4;
                angle = 180;
                distance = 3;
                break;
            case 4:
                transparency = 60;
                size = 100;
                blur = 4;
                angle = 0;
                distance = 3;
                break;
            case 5:
                transparency = 60;
                size = 100;
                blur = 4;
                angle = 270;
                distance = 3;
                break;
            case 6:
                transparency = 60;
                size = 100;
                blur = 4;
                angle = 90;
                distance = 3;
                break;
            case 7:
                transparency = 60;
                size = 100;
                blur = 4;
                angle = 45;
                distance = 3;
                break;
            case 8:
                transparency = 60;
                size = 100;
                blur = 4;
                angle = 135;
                distance = 3;
                break;
            case 9:
                transparency = 60;
                size = 100;
                blur = 4;
                angle = 315;
                distance = 3;
                break;
            case 10:
                transparency = 60;
                size = 100;
                blur = 4;
                angle = 225;
                distance = 3;
                break;
            // Preset 11 is the only one with a size above 100, and it uses distance 0.
            case 11:
                transparency = 60;
                size = 102;
                blur = 5;
                angle = 0;
                distance = 0;
                break;
            // Presets 12 to 19 use the same angle order as presets 3 to 10, with transparency 50,
            // size 0, blur 5 and distance 4.
            case 12:
                transparency = 50;
                size = 0;
                blur = 5;
                angle = 180;
                distance = 4;
                break;
            case 13:
                transparency = 50;
                size = 0;
                blur = 5;
                angle = 0;
                distance = 4;
                break;
            case 14:
                transparency = 50;
                size = 0;
                blur = 5;
                angle = 270;
                distance = 4;
                break;
            case 15:
                transparency = 50;
                size = 0;
                blur = 5;
                angle = 90;
                distance = 4;
                break;
            case 16:
                transparency = 50;
                size = 0;
                blur = 5;
                angle = 45;
                distance = 4;
                break;
            case 17:
                transparency = 50;
                size = 0;
                blur = 5;
                angle = 135;
                distance = 4;
                break;
            case 18:
                transparency = 50;
                size = 0;
                blur = 5;
                angle = 315;
                distance = 4;
                break;
            case 19:
                transparency = 50;
                size = 0;
                blur = 5;
                angle = 225;
                distance = 4;
                break;
            case 20:
                transparency = 0;
                size = 0;
                blur = 9;
                angle = 0;
                distance = 0;
                break;
            // Presets 21, 22, 24 and 25 share transparency 80, size 100 and blur 6. Presets 21 and
            // 22 use distance 0, and presets 24 and 25 use distance 1.
            case 21:
                transparency = 80;
                size = 100;
                blur = 6;
                angle = 225;
                distance = 0;
                break;
            case 22:
                transparency = 80;
                size = 100;
                blur = 6;
                angle = 315;
                distance = 0;
                break;
            // Preset 23 has the largest blur and distance, 12 and 25, with transparency 85 and
            // size 90.
            case 23:
                transparency = 85;
                size = 90;
                blur = 12;
                angle = 90;
                distance = 25;
                break;
            case 24:
                transparency = 80;
                size = 100;
                blur = 6;
                angle = 135;
                distance = 1;
                break;
            case 25:
                transparency = 80;
                size = 100;
                blur = 6;
                angle = 45;
                distance = 1;
                break;
            // Any number outside 0 to 25 returns none without touching the engine.
            default:
                return ActionResult.none();
        }


        EV.SHAPE_SHADOW shapeShadow = evInterface.IGetShapeShadowInfo();
        if (shapeShadow == null)
            return ActionResult.none();

        // The table is applied only when the preset changes, so picking the current preset again
        // keeps the stored values and sends isModify as false. Example: type 7 over preset 0
        // writes transparency 60, size 100, blur 4, angle 45 and distance 3.
        if (shapeShadow.nPreset != type) {
            shapeShadow.nPreset = type;
            // Every preset change resets the color to the fixed value 0xFF000000, dropping any
            // color set earlier.
            shapeShadow.nColor.nColor = 0xFF000000;
            shapeShadow.nTransparency = transparency;
            shapeShadow.nSize = size;
            shapeShadow.nBlur = blur;
            shapeShadow.nAngle = angle;
            shapeShadow.nDistance = distance;
            isModify = true;
        }

        // The property is sent even when nothing changed, with isModify reporting whether anything
        // did.
        EV.SHAPE_PROPERTY property = com.privenex.office.evengine.EvInterface.getInterface().EV().getShapeProperty();
        property.setShapeShadowInfo(shapeShadow);
        evInterface.ISetShapeProperty(16, isModify, property);
        return ActionResult.handledEmpty();
    }
}
