/*
 * Rotates or flips the selected shape. canUse blocks it for a locked object, cropping mode, some
 * types, or a selected object with rotation disabled. fire reads the current shape-size info, sets
 * a rotation preset or angle on it and applies it through the shared shape property.
 */
package com.privenex.office.evengine.commands.object;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class ObjectRotateCommand extends DataFetcher {
    /**
     * Engine handle used for most queries and for applying the property; the cropping and
     * document-type checks go through getInterface() instead.
     */
    private final EvInterface evInterface;

    public ObjectRotateCommand(EvInterface ev) {
        this.evInterface = ev;
    }

    @Override
    public ActionResult canUse(int type, ObjectControlType uiType) {
        if (EvCommandRegistry.isLockedObject()) {
            return ActionResult.withCode(1);
        }

        if (EvInterface.getInterface().IGetCroppingMode()) {
            return ActionResult.withCode(1);
        }

        switch (type) {
            case 10:
            case 113:
                // One point info with bRotationEnabled 0 blocks the whole selection; a null array
                // skips the loop and ends at code 2.
                EV.POINT_INFO[] pointInfos = evInterface.IGetMultiSelectPointInfoEx();

                if (pointInfos != null) {
                    for (EV.POINT_INFO info : pointInfos) {
                        if (info.bRotationEnabled == 0) {
                            // not allowed
                            return ActionResult.withCode(1);
                        }
                    }
                }
                break;
            case 5:
                // The && short-circuits, so the graphic attribute info is only read for document
                // type 27.
                if (EvInterface.getInterface().IGetDocType() == 27
                        && evInterface.IGetBWPGrapAttrInfo_Editor().bRotationAllowed == 0) {
                    return ActionResult.withCode(1);
                }
                break;
            case 19:
            case 117:
                return ActionResult.withCode(1);
        }
        return ActionResult.withCode(2);
    }

    @Override
    public ActionResult fetch(Bundle bundle) {
        return ActionResult.handledWithBundle(bundle);
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        String type = bundle.getString("type");
        EV.SHAPE_SIZE shapeSize = evInterface.IGetShapeSizeInfo();
        if (shapeSize == null) {
            return ActionResult.none();
        }

        // The mask is set before the switch, so every path, including an unknown string, is
        // applied with mask 4.
        shapeSize.nUseMask = 4;
        switch (type) {
            case "right":
                shapeSize.nRotationPreset = 1;
                break;
            case "left":
                shapeSize.nRotationPreset = 3;
                break;
            case "flip-vertical":
                shapeSize.nRotationPreset = 4;
                break;
            case "flip-horizontal":
                shapeSize.nRotationPreset = 5;
                break;
            // "rotate-angle" takes the angle from "value" (0 if missing) and leaves
            // nRotationPreset at its fetched value; an unlisted string resets the preset to 0.
            case "rotate-angle":
                shapeSize.nRotation = bundle.getInt("value");
                break;
            default:
                shapeSize.nRotationPreset = 0;
                break;
        }

        EV.SHAPE_PROPERTY property = com.privenex.office.evengine.EvInterface.getInterface().EV().getShapeProperty();
        property.setShapeSizeInfo(shapeSize);
        // Property code 16384 with changed flag true is also what the size command sends.
        evInterface.ISetShapeProperty(16384, true, property);
        return ActionResult.handledEmpty();
    }
}
