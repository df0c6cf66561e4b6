/*
 * Resizes the selected shape. canUse allows it only for a fixed set of object types; fire writes
 * the requested width, height and aspect-ratio lock into the current shape-size info and applies
 * it through the shared shape property.
 */
package com.privenex.office.evengine.commands.object;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class ObjectSizeCommand extends DataFetcher {

    private EvInterface evInterface;

    public ObjectSizeCommand(EvInterface ev) {
        this.evInterface = ev;
    }

    @Override
    public ActionResult canUse(int type, ObjectControlType uiType) {
        // Listed types give code 2 and all others code 1, so a new resizable type has to be added
        // to this list.
        switch (type) {
            case 4:
            case 5:
            case 6:
            case 7:
            case 10:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 25:
            case 27:
            case 96:
            case 113:
            case 114:
            case 115:
            case 116:
            case 118:
            case 119:
            case 120:
                return ActionResult.withCode(2);
            default:
                return ActionResult.withCode(1);
        }
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        // Missing keys read as 0 and false, and these values are written as they are, with no
        // range check.
        int width = bundle.getInt("width");
        int height = bundle.getInt("height");
        boolean isLockAspectRatio = bundle.getBoolean("lock-aspect-ratio");

        EV.SHAPE_SIZE shapeSize = evInterface.IGetShapeSizeInfo();
        if (shapeSize == null) {
            return ActionResult.none();
        }

        // Mask 35 and changed-size type 1 are set on every call; the rotate command uses mask 4
        // with the same property code.
        shapeSize.nUseMask = 35;

        shapeSize.nWidth = width;
        shapeSize.nHeight = height;
        shapeSize.bNoChangeAspect = isLockAspectRatio;
        shapeSize.nChangedSizeType = 1;

        EV.SHAPE_PROPERTY shapeProperty = com.privenex.office.evengine.EvInterface.getInterface().EV().getShapeProperty();
        shapeProperty.setShapeSizeInfo(shapeSize);
        evInterface.ISetShapeProperty(16384, true, shapeProperty);

        return ActionResult.handledEmpty();
    }
}
