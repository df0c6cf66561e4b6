/*
 * Reads and sets superscript or subscript on the current text through EvInterface. canUse returns
 * code 1 for the three cell control types and code 2 for everything else. fetch reports "on" with
 * a "type" of "super" or "sub". fire accepts the same keys, sets one bit while clearing the other,
 * and writes the attributes back with undo. An empty or unknown type makes fire return none
 * without writing anything.
 */
package com.privenex.office.evengine.commands.font;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class FontScriptCommand extends DataFetcher {

    private final EvInterface evInterface;

    public FontScriptCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }


    @Override
    public ActionResult canUse(int context, ObjectControlType reason) {
        switch (reason) {
            case CONTAINER_CELL:
            case RANGE_CELL:
            case SINGLE_CELL:
                return ActionResult.withCode(1);
            default:
                return ActionResult.withCode(2);
        }
    }

    @Override
    public ActionResult fetch(Bundle state) {
        Bundle result = new Bundle();

        EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();
        // bit 0x1: superscript, bit 0x2: subscript
        if (EvCommandRegistry.hasFlag(fontInfo.fontAtt.nFontAtt, 1L)) {
            result.putString("type", "super");
            result.putBoolean("on", true);
        } else if (EvCommandRegistry.hasFlag(fontInfo.fontAtt.nFontAtt, 2L)) {
            result.putString("type", "sub");
            result.putBoolean("on", true);
        } else {
            // No "type" key is written when neither bit is set.
            result.putBoolean("on", false);
        }

        return ActionResult.handledWithBundle(result);
    }



    @Override
    public ActionResult fire(Bundle data) {
        boolean enabled = data.getBoolean("on");

        // The attributes are read before the type is validated, so an invalid request still makes
        // one read call but no write.
        EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();

        if(enabled){
            String type = data.getString("type");

            if(TextUtils.isEmpty(type))
                return ActionResult.none();

            if(type.equalsIgnoreCase("super")){
                // Setting superscript also clears the subscript bit, so at most one of the two is
                // on after the write.
                fontInfo.fontAtt.nMaskFontAtt = 8192;
                fontInfo.fontAtt.nFontAtt |= 1;
                fontInfo.fontAtt.nFontAtt &= ~(2);
            }else if(type.equalsIgnoreCase("sub")){
                fontInfo.fontAtt.nMaskFontAtt = 4096;
                fontInfo.fontAtt.nFontAtt &= ~(1);
                fontInfo.fontAtt.nFontAtt |= 2;
            }else {
                return ActionResult.none();
            }
        }else {
            // 12288 is 8192 | 4096, the two masks used above, and both bits are cleared together.
            fontInfo.fontAtt.nMaskFontAtt = 12288;
            fontInfo.fontAtt.nFontAtt &= ~(1 | 2);
        }

        fontInfo.bUndo = true;
        fontInfo.fontAtt.nMaskFontAttEx = 0;

        evInterface.ISetFontAttribute(fontInfo);

        return ActionResult.handledEmpty();
    }
}
