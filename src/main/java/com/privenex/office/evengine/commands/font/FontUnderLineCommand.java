/*
 * Reads and sets underline on the current text, mapping the engine's nUNum style codes to string
 * types and back. fetch reports "on", "type" and an "underline_only_single" flag taken from the
 * caller's state. fire sets the underline bit and the style code, or clears the bit, and writes
 * back with undo. The last requested type is kept per instance so fetch can report it while
 * underline is off.
 */
package com.privenex.office.evengine.commands.font;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class FontUnderLineCommand extends DataFetcher {
    private final EvInterface evInterface;
    /**
     * Starts as "single", is replaced on every enabling fire call, and is returned by fetch when
     * underline is off.
     */
    private String mLastSelectedUnderLine = "single";

    public FontUnderLineCommand(EvInterface evInterface){
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle state) {
        Bundle data = new Bundle();

        EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();

        // bit 0x100 of nFontAtt marks underline; nUNum holds the underline style
        if(EvCommandRegistry.hasFlag(fontInfo.fontAtt.nFontAtt, 256L)) {
            // Nine codes map to names; any other code reports off even though the underline bit is
            // set, and then no type is written.
            switch (fontInfo.fontAtt.nUNum) {
                case 1:
                    data.putBoolean("on", true);
                    data.putString("type", "single");
                    break;

                case 11:
                    data.putBoolean("on", true);
                    data.putString("type", "thick");
                    break;

                case 3:
                    data.putBoolean("on", true);
                    data.putString("type", "double");
                    break;

                case 4:
                    data.putBoolean("on", true);
                    data.putString("type", "dotted");
                    break;

                case 5:
                    data.putBoolean("on", true);
                    data.putString("type", "dash");
                    break;

                case 7:
                    data.putBoolean("on", true);
                    data.putString("type", "dot-dash");
                    break;

                case 9:
                    data.putBoolean("on", true);
                    data.putString("type", "wavy");
                    break;

                case 10:
                    data.putBoolean("on", true);
                    data.putString("type", "wavy-double");
                    break;

                case 17:
                    data.putBoolean("on", true);
                    data.putString("type", "wavy-heavy");
                    break;

                default:
                    data.putBoolean("on", false);
                    break;
            }
        }else {
            // When underline is off, "type" carries the last chosen style so that turning it back
            // on can reuse it.
            data.putBoolean("on", false);
            data.putString("type", mLastSelectedUnderLine);
        }

        // This is true for every context except 136, including when "contextual-object-type" is
        // absent (it defaults to 0); a state holding 136 gives false.
        data.putBoolean("underline_only_single", state.getInt("contextual-object-type", 0) != 136);
        return ActionResult.handledWithBundle(data);
    }

    @Override
    public ActionResult fire(Bundle data) {
        boolean enabled = data.getBoolean("on");

        EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();

        // Mask 128 is used both for turning underline on and for turning it off.
        fontInfo.fontAtt.nMaskFontAtt = 128;

        if(enabled) {
            String type = data.getString("type");
            mLastSelectedUnderLine = type;

            if(TextUtils.isEmpty(type))
                return ActionResult.none();

            fontInfo.fontAtt.nFontAtt |= 0x100;

            // type is non-null here because of the isEmpty check above; "single" and any unknown
            // name fall through to code 1.
            switch (type) {
                case "thick":
                    fontInfo.fontAtt.nUNum = 11;
                    break;
                case "double":
                    fontInfo.fontAtt.nUNum = 3;
                    break;
                case "dotted":
                    fontInfo.fontAtt.nUNum = 4;
                    break;
                case "dash":
                    fontInfo.fontAtt.nUNum = 5;
                    break;
                case "dot-dash":
                    fontInfo.fontAtt.nUNum = 7;
                    break;
                case "wavy":
                    fontInfo.fontAtt.nUNum = 9;
                    break;
                case "wavy-double":
                    fontInfo.fontAtt.nUNum = 10;
                    break;
                case "wavy-heavy":
                    fontInfo.fontAtt.nUNum = 17;
                    break;
                default:
                    fontInfo.fontAtt.nUNum = 1;
                    break;
            }
        }else {
            // nUNum is left unchanged when turning off; fetch only reads it while the underline
            // bit is set.
            fontInfo.fontAtt.nFontAtt &= ~0x100;
        }

        fontInfo.bUndo = true;
        fontInfo.fontAtt.nMaskFontAttEx = 0;

        evInterface.ISetFontAttribute(fontInfo);

        return ActionResult.handledEmpty();
    }

}
