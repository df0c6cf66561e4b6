/*
 * Reports and sets font color through the editor font attributes. canUse returns code 1 only when
 * state is 96, and 2 otherwise. fetch picks its output from the mask bits the engine set. fire
 * writes the mask bit that matches "on" and puts the same color into both color fields.
 */
package com.privenex.office.evengine.commands.font;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class FontColorCommand extends DataFetcher {

    private EvInterface evInterface;

    public FontColorCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int state, ObjectControlType ctrType) {
        if (state != 96) {
            return ActionResult.withCode(2);
        } else {
            return ActionResult.withCode(1);
        }
    }

    @Override
    public ActionResult fetch(Bundle bundle) {
        Bundle bundleOut = new Bundle();
        EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();

        // Bit 16384 is checked first, so if both mask bits are set the result is on with a color.
        if(EvCommandRegistry.hasFlag(fontInfo.fontAtt.nMaskFontAtt, 16384L)) {
            bundleOut.putBoolean("on", true);
            bundleOut.putLong("color", fontInfo.fontAtt.nFColor);
        } else if (EvCommandRegistry.hasFlag(fontInfo.fontAtt.nMaskFontAtt, 67108864L)) {
            bundleOut.putBoolean("on", false);
            // Extended bit 64 reports "auto" in place of a color value.
            if (EvCommandRegistry.hasFlag(fontInfo.fontAtt.nMaskFontAttEx, 64L)) {
                bundleOut.putBoolean("auto", true);
            } else {
                bundleOut.putLong("color", fontInfo.fontAtt.nFColor);
            }
        } else {
            bundleOut.putBoolean("on", false);
        }
        return ActionResult.handledWithBundle(bundleOut);
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        boolean on = bundle.getBoolean("on");
        // getLong returns 0 when "color" is absent, and that 0 is written into both fields.
        long color = bundle.getLong("color");

        EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();
        if(on) {
            fontInfo.fontAtt.nMaskFontAtt = 16384;
        } else {
            fontInfo.fontAtt.nMaskFontAtt = 67108864;
        }
        fontInfo.fontAtt.nMaskFontAttEx = 0x00;
        fontInfo.fontAtt.stFColor.nColor = color;
        // nFColor is an int, so this cast keeps only the low 32 bits of the long, while
        // stFColor.nColor takes the long without a cast.
        fontInfo.fontAtt.nFColor = (int) color;
        fontInfo.bUndo = true;
        evInterface.ISetFontAttribute(fontInfo);
        return ActionResult.handledEmpty();
    }
}
