/*
 * Reads and writes a shape's 3D bevel settings through the engine interface held in the field.
 * fetch turns the engine's 3D format into an "on" flag plus bevel type and depth. fire takes the
 * same "type" and "depth" keys back, edits the fetched format in place, and hands it to the engine
 * inside the global shape property object with flag 256.
 */
package com.privenex.office.evengine.commands.shape;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import java.math.BigDecimal;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

public class ShapeEffectDimenCommand extends DataFetcher {
    private EvInterface evInterface;

    public ShapeEffectDimenCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int docType, ObjectControlType obj) {
        if (docType == 0 || docType == 9 || docType == 96)
            return ActionResult.withCode(1);
        else
            return ActionResult.withCode(2);
    }

    @Override
    public ActionResult fetch(Bundle get) {
        EV.SHAPE_3D_FORMAT format = evInterface.IGetShape3DFormatInfo();
        if (format == null)
            return ActionResult.none();
        Bundle data = new Bundle();
        // A bevel top type of 0 reads as off, and then no type or depth key is written.
        if (format.nBevelTopType == 0) {
            data.putBoolean("on", false);
        } else {
            data.putBoolean("on", true);
            data.putInt("type", format.nBevelTopType);
            data.putFloat("depth", format.nBackDepth);
        }
        return ActionResult.handledWithBundle(data);
    }

    @Override
    public ActionResult fire(Bundle set) {
        // Bundle.getInt and getFloat give 0 for a missing key, so a bundle without "type" turns
        // the bevel off.
        int type = set.getInt("type");
        float depth = set.getFloat("depth");
        boolean isModify = false;
        EV.SHAPE_3D_FORMAT format = evInterface.IGetShape3DFormatInfo();
        if (format == null)
            return ActionResult.none();

        if (format.nBevelTopType != type) {
            format.nBevelTopType = type;
            isModify = true;
        }

        // Overwriting width and height does not set isModify; only a type or depth change does.
        if (format.nBevelTopType != 0) {
            /** 마지막 적용 (값을 임의로 값을 넣음) */
            format.nBevelTopWidth = 10.f;
            format.nBevelTopHeight = 10.f;
        }

        // BigDecimal.compareTo compares by value, so 2.0 and 2.00 count as equal; a NaN on either
        // side makes BigDecimal.valueOf throw NumberFormatException.
        if (BigDecimal.valueOf((double) depth).compareTo(BigDecimal.valueOf((double) format.nBackDepth)) != 0) {
            format.nBackDepth = depth;
            isModify = true;
        }

        EV.SHAPE_PROPERTY property = com.privenex.office.evengine.EvInterface.getInterface().EV().getShapeProperty();
        property.setShape3DFormatInfo(format);
        evInterface.ISetShapeProperty(256, isModify, property);
        return ActionResult.handledEmpty();
    }
}
