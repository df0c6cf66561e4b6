/*
 * Reads and writes the background color of the current text through EvInterface. fetch reports
 * whether a background color is set and what it is. fire takes the same keys, edits a fresh
 * FONT_INFO read from the editor, and sends it back with undo enabled.
 */
package com.privenex.office.evengine.commands.font;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class FontHighlightCommand extends DataFetcher {
    private EvInterface evInterface;

    public FontHighlightCommand(EvInterface evInterface){
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle state) {
        Bundle data = new Bundle();

        EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();
        // Any non-zero nBColor counts as on, and zero counts as off, so a color stored as exactly
        // 0 reports as off.
        boolean enabled = fontInfo.fontAtt.nBColor != 0;
        if(enabled) {
            data.putBoolean("on", true);
            data.putLong("color", fontInfo.fontAtt.nBColor);
        }else{
            data.putBoolean("on", false);
        }

        return ActionResult.handledWithBundle(data);
    }

    @Override
    public ActionResult fire(Bundle data) {
        boolean enabled = data.getBoolean("on");
        // getLong returns 0 when "color" is absent; the value is only used when "on" is true.
        long colorValue = data.getLong("color");

        EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();


        // only the background color attribute is changed
        fontInfo.fontAtt.nMaskFontAtt = 32768;
        // The extended mask is zeroed so that, together with the main mask, only the background
        // color is applied.
        fontInfo.fontAtt.nMaskFontAttEx = 0;
        // Auto color and the theme palette index are reset on both branches before nColor is
        // written.
        fontInfo.fontAtt.stBColor.bAutoColor = 0;
        fontInfo.fontAtt.stBColor.nThemePaletteIndex = 0;
        if(enabled == true) {
            fontInfo.fontAtt.stBColor.nColor = colorValue;
            // -1 means "no color"
            fontInfo.fontAtt.stBColor.bNoColor = (colorValue == 0xFFFFFFFF ? true : false);
        } else {
            // Turning off writes color 0, which fetch then reads back as off.
            fontInfo.fontAtt.stBColor.nColor = 0;
        }
        fontInfo.bUndo = true;

        evInterface.ISetFontAttribute(fontInfo);

        return ActionResult.handledEmpty();
    }

}
