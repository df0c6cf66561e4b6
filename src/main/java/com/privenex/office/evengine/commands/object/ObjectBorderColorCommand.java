/*
 * Reads and sets the line colour of the selected shape. fetch reports whether a line colour is set
 * and its value; fire reads the current line-colour info, updates its selector and colour, and
 * hands it to the engine through the shared shape property together with a changed flag.
 */
package com.privenex.office.evengine.commands.object;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class ObjectBorderColorCommand extends DataFetcher {

    private EvInterface evInterface;

    public ObjectBorderColorCommand(EvInterface ev) {
        this.evInterface = ev;
    }

    @Override
    public ActionResult canUse(int type, ObjectControlType uiType) {
        // Type 0 and cropping mode both give code 1; every other case gives code 2.
        if (type == 0) {
            return ActionResult.withCode(1);
        } else {
            if (evInterface.IGetCroppingMode()) {
                return ActionResult.withCode(1);
            } else {
                return ActionResult.withCode(2);
            }
        }
    }

    @Override
    public ActionResult fetch(Bundle bundle) {
        EV.SHAPE_LINE_COLOR info = evInterface.IGetShapeLineColorInfo();
        if (info == null) {
            return ActionResult.none();
        }

        // With selector 0 only "on"=false is written and no "color" key is added.
        if (info.nLineColorSelector == 0) {
            bundle.putBoolean("on", false);
        } else {
            bundle.putBoolean("on", true);
            bundle.putLong("color", info.nSolidColor.nColor);
        }

        return ActionResult.handledWithBundle(bundle);
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        boolean on = bundle.getBoolean("on");
        // A missing "color" key reads as 0.
        long color = bundle.getLong("color");

        EV.SHAPE_LINE_COLOR info = evInterface.IGetShapeLineColorInfo();
        if (info == null) {
            return ActionResult.none();
        }

        boolean dirty = false;
        // dirty turns true only when the stored colour differs from the requested one, or when an
        // existing line colour is switched off.
        if (on) {
            info.nLineColorSelector = 1;

            if (info.nSolidColor.nColor != color) {
                dirty = true;
                info.nSolidColor.nColor = color;
            }
        } else {
            if (info.nLineColorSelector != 0) {
                dirty = true;
                info.nLineColorSelector = 0;
            }
        }

        // The theme palette index is cleared on both paths, even when nothing else changed.
        info.nSolidColor.nThemePaletteIndex = 0;

        EV.SHAPE_PROPERTY property = com.privenex.office.evengine.EvInterface.getInterface().EV().getShapeProperty();
        property.setShapeLineColorInfo(info);
        evInterface.ISetShapeProperty(4, dirty, property);

        return ActionResult.handledEmpty();
    }
}
