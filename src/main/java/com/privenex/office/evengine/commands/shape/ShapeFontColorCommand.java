/*
 * Reads and sets the font color through the editor's font attribute info, and is usable only for
 * document type 117. fetch decides on, off or auto from two mask fields. fire writes the color,
 * rewrites those masks, and applies the change with undo enabled.
 */
package com.privenex.office.evengine.commands.shape;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

public class ShapeFontColorCommand extends DataFetcher {
    private final EvInterface evInterface;

    public ShapeFontColorCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int docType, ObjectControlType obj) {
        if (docType == 117)
            return ActionResult.withCode(1);
        else
            return ActionResult.withCode(2);
    }

    @Override
    public ActionResult fetch(Bundle get) {
        Bundle fontColor = new Bundle();
        EV.FONT_INFO font = evInterface.IGetFontAttInfo_Editor();

        // Mask bit 16384 means a set color. Otherwise bit 67108864 means off, and extended bit 64
        // then marks auto instead of a color.
        if (EvCommandRegistry.hasFlag(font.fontAtt.nMaskFontAtt, 16384L)) {
            fontColor.putBoolean("on", true);
            fontColor.putLong("color", font.fontAtt.nFColor);
        } else if (EvCommandRegistry.hasFlag(font.fontAtt.nMaskFontAtt, 67108864L)) {
            fontColor.putBoolean("on", false);
            if (EvCommandRegistry.hasFlag(font.fontAtt.nMaskFontAttEx, 64L)) {
                fontColor.putBoolean("auto", true);
            } else {
                fontColor.putLong("color", font.fontAtt.nFColor);
            }
        } else {
            fontColor.putBoolean("on", false);
        }

        return ActionResult.handledWithBundle(fontColor);
    }

    @Override
    public ActionResult fire(Bundle set) {
        // Only "doc-type" 2 toggles the auto bit. Any other value, including a missing key read as
        // 0, stores the color and clears the extended mask and the theme index.
        int type = set.getInt("doc-type");
        boolean isColor = set.getBoolean("on");
        long color = set.getLong("color");

        EV.FONT_INFO font = evInterface.IGetFontAttInfo_Editor();
        if (type != 2) {
            font.fontAtt.stFColor.nColor = color;
            font.fontAtt.nMaskFontAttEx = 0;
            font.fontAtt.nThemeColorPaletteIdx = 0;
        } else {
            if (isColor)
                font.fontAtt.nMaskFontAttEx &= ~0x40;
            else
                font.fontAtt.nMaskFontAttEx |= 0x40;
        }

        // The mask is replaced, not combined, so only one of the two bits fetch checks stays set.
        if (isColor)
            font.fontAtt.nMaskFontAtt = 16384;
        else
            font.fontAtt.nMaskFontAtt = 67108864;

        // The cast keeps only the low 32 bits of the long color.
        font.fontAtt.nFColor = (int) color;
        font.bUndo = true;
        evInterface.ISetFontAttribute(font);
        return ActionResult.handledEmpty();
    }
}
