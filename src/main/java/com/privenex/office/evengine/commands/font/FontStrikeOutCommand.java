/*
 * Reads and sets single or double strike-out on the current text. fetch reports "on" and a "type"
 * of "single" or "double", and single wins when both bits are set. fire either sets the requested
 * style or, when turning off, clears whichever strike-out bits are present, then writes the
 * attributes with undo. Subclasses reuse this logic through the protected evInterface.
 */
package com.privenex.office.evengine.commands.font;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class FontStrikeOutCommand extends DataFetcher {
    protected final EvInterface evInterface;

    public FontStrikeOutCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle state) {
        Bundle data = new Bundle();

        EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();
        // bit 0x80: single strike-out, bit 0x4000: double strike-out
        boolean enabled = EvCommandRegistry.hasFlag(fontInfo.fontAtt.nFontAtt, 128L);
        boolean doubleEnabled = EvCommandRegistry.hasFlag(fontInfo.fontAtt.nFontAtt, 16384L);

        if(enabled) {
            data.putString("type", "single");
            data.putBoolean("on", true);
        }else if(doubleEnabled){
            data.putString("type", "double");
            data.putBoolean("on", true);
        }else {
            data.putBoolean("on", false);
        }

        return ActionResult.handledWithBundle(data);
    }

    @Override
    public ActionResult fire(Bundle data) {
        boolean enabled = data.getBoolean("on");

        EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();
        if(enabled) {
            String type = data.getString("type");

            if(TextUtils.isEmpty(type))
                return ActionResult.none();

            if(type.equalsIgnoreCase("single")) {
                // Single uses mask 256 and only sets bit 0x80.
                fontInfo.fontAtt.nMaskFontAtt = 256;
                fontInfo.fontAtt.nFontAtt |= 0x80;
            }else if(type.equalsIgnoreCase("double")){
                // Double uses mask 2097152, clears the single bit and sets 0x4000.
                fontInfo.fontAtt.nMaskFontAtt = 2097152;
                fontInfo.fontAtt.nFontAtt &= ~0x80;
                fontInfo.fontAtt.nFontAtt |= 0x4000;
            }else{
                return ActionResult.none();
            }
        }else {
            // Turning off clears whichever strike-out bits are set, under the masks of those bits.
            boolean clearedSingle = (fontInfo.fontAtt.nFontAtt & 0x80) == 0x80;
            if(clearedSingle) {
                fontInfo.fontAtt.nMaskFontAtt = 256;
                fontInfo.fontAtt.nFontAtt &= ~0x80;
            }

            // For example, turning off with only 0x4000 set skips the block above, gives mask
            // 2097152 and clears just that bit.
            if((fontInfo.fontAtt.nFontAtt & 0x4000) == 0x4000){
                // When both bits were on, the mask must carry both values (256 | 2097152 =
                // 2097408), because this assignment replaces the one made above.
                fontInfo.fontAtt.nMaskFontAtt = clearedSingle ? (256 | 2097152) : 2097152;
                fontInfo.fontAtt.nFontAtt &= ~0x4000;
            }
        }

        fontInfo.bUndo = true;
        fontInfo.fontAtt.nMaskFontAttEx = 0;

        evInterface.ISetFontAttribute(fontInfo);

        return ActionResult.handledEmpty();
    }
}
