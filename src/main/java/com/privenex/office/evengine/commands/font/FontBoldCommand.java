/*
 * Reports and sets bold using bit 0x400 of the editor font attribute flags. fetch tests that bit
 * (1024 in decimal). fire reads fresh attributes, sets or clears the bit, and writes them back
 * with mask 32.
 */
package com.privenex.office.evengine.commands.font;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class FontBoldCommand extends DataFetcher {

    private EvInterface evInterface;

    public FontBoldCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle bundle) {
        Bundle bundleOut = new Bundle();
        EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();
        boolean on = EvCommandRegistry.hasFlag(fontInfo.fontAtt.nFontAtt, 1024L);
        bundleOut.putBoolean("on", on);
        return ActionResult.handledWithBundle(bundleOut);
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        boolean on = bundle.getBoolean("on");
        EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();
        // Only bit 0x400 of nFontAtt changes, and every other bit goes back as the engine returned
        // it. Example: flags 0x500 with on false become 0x100.
        fontInfo.fontAtt.nMaskFontAtt = 32;
        if (on) {
            fontInfo.fontAtt.nFontAtt |= 0x400;
        } else {
            fontInfo.fontAtt.nFontAtt &= ~0x400;
        }
        fontInfo.bUndo = true;
        fontInfo.fontAtt.nMaskFontAttEx = 0x00;
        evInterface.ISetFontAttribute(fontInfo);
        return ActionResult.handledEmpty();
    }

}
