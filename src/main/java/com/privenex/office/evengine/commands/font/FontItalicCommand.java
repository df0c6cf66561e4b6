/*
 * Toggles italic on the editor's current font attributes. fetch tests the italic bit and reports
 * it as "on". fire sets or clears that bit, sets the change mask and pushes the FONT_INFO back
 * through ISetFontAttribute with undo.
 */
package com.privenex.office.evengine.commands.font;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class FontItalicCommand extends DataFetcher {

    private EvInterface evInterface;

    public FontItalicCommand(EvInterface evInterface){
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle state) {
        Bundle result = new Bundle();

        // 0x200 is the italic bit of nFontAtt
        result.putBoolean("on", EvCommandRegistry.hasFlag(evInterface.IGetFontAttInfo_Editor().fontAtt.nFontAtt, 512L));

        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle data) {
        // A missing "on" key reads as false, so fire then clears italic.
        boolean enabled = data.getBoolean("on");

        EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();

        // Only mask value 64 is set for this change; the other nFontAtt bits are written back
        // exactly as they were read.
        fontInfo.fontAtt.nMaskFontAtt = 64;
        if(enabled)
            fontInfo.fontAtt.nFontAtt |= 0x200;
        else
            fontInfo.fontAtt.nFontAtt &= ~(0x200);
        fontInfo.bUndo = true;
        fontInfo.fontAtt.nMaskFontAttEx = 0;

        evInterface.ISetFontAttribute(fontInfo);

        return ActionResult.handledEmpty();
    }
}
