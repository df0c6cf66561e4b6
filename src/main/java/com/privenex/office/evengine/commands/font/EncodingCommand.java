/*
 * Reads and writes the font size of the editor font attributes. fetch copies fFSize into
 * "font-size", and fire writes the bundle value back with mask 12, the extended mask cleared and
 * undo on.
 */
package com.privenex.office.evengine.commands.font;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class EncodingCommand extends DataFetcher {

    private EvInterface evInterface;

    public EncodingCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle bundle) {
        Bundle bundleOut = new Bundle();
        EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();
        bundleOut.putInt("font-size", fontInfo.fontAtt.fFSize);
        return ActionResult.handledWithBundle(bundleOut);
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        // getInt returns 0 when "font-size" is absent, and that 0 is written as the size without
        // any check.
        int size = bundle.getInt("font-size");
        EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();
        fontInfo.fontAtt.fFSize = size;
        fontInfo.fontAtt.nMaskFontAtt = 12;
        fontInfo.bUndo = true;
        fontInfo.fontAtt.nMaskFontAttEx = 0x00;
        evInterface.ISetFontAttribute(fontInfo);
        return ActionResult.handledEmpty();
    }
}
