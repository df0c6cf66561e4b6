/*
 * Reads and sets the underline color of the current text. fetch decides on or off from bits of
 * nMaskFontAtt, not nFontAtt, and returns nUColor when the explicit-color bit is set. fire picks
 * one of those two mask values, forces the underline bit on, supplies a default underline style if
 * none is set, stores the color and writes back with undo. canUse returns code 1 only for the
 * three cell control types.
 */
package com.privenex.office.evengine.commands.font;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class FontUnderLineColorCommand extends DataFetcher {
    private final EvInterface evInterface;

    public FontUnderLineColorCommand(EvInterface evInterface){
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int contextType, ObjectControlType reason) {
        switch (reason) {
            case SINGLE_CELL:
            case RANGE_CELL:
            case CONTAINER_CELL:
                return ActionResult.withCode(1);
            default:
                return ActionResult.withCode(2);
        }
    }

    @Override
    public ActionResult fetch(Bundle state) {
        Bundle data = new Bundle();

        EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();

        // 536870912: automatic underline color, 4194304: explicit underline color
        if(EvCommandRegistry.hasFlag(fontInfo.fontAtt.nMaskFontAtt, 536870912L)){
            // The automatic-color bit is tested first, so it wins when both bits are set.
            data.putBoolean("on", false);
        }else if(EvCommandRegistry.hasFlag(fontInfo.fontAtt.nMaskFontAtt, 4194304L)){
            data.putBoolean("on", true);
            data.putLong("color", fontInfo.fontAtt.nUColor);
        }else {
            data.putBoolean("on", false);
        }

        return ActionResult.handledWithBundle(data);
    }

    @Override
    public ActionResult fire(Bundle data) {
        boolean enabled = data.getBoolean("on");
        // The color is read even when "on" is false; a missing key gives 0.
        long color = data.getLong("color");

        EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();

        if(enabled) {
            fontInfo.fontAtt.nMaskFontAtt = 4194304;
        }else {
            fontInfo.fontAtt.nMaskFontAtt = 536870912;
        }

        // The underline bit is switched on in both branches, so turning the color off still leaves
        // the text underlined.
        fontInfo.fontAtt.nFontAtt |= 0x100;
        // no underline style yet: fall back to single underline
        if( fontInfo.fontAtt.nUNum == 0 )
        {
            // Bit 0x80 is added to the mask because nUNum changes here; 0x80 is 128, the same mask
            // FontUnderLineCommand uses for its style writes.
            fontInfo.fontAtt.nMaskFontAtt |= 0x80;
            fontInfo.fontAtt.nUNum = 1;
        }

        // The long is narrowed to int, keeping its low 32 bits; fetch reads the color back from
        // nUColor, not from stUColor.
        fontInfo.fontAtt.stUColor.nColor = (int)color;
        fontInfo.bUndo = true;
        fontInfo.fontAtt.nMaskFontAttEx = 0;

        evInterface.ISetFontAttribute(fontInfo);

        return ActionResult.handledEmpty();
    }

}
