/*
 * Reads and sets the font face name. canUse returns code 1 for control-type ordinals 33 to 35 and
 * code 2 for all others. fetch reports szEngFontName, and fire writes one non-empty name into both
 * name fields with mask 3 and undo on.
 */
package com.privenex.office.evengine.commands.font;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class FontFaceCommand extends DataFetcher {

    private final EvInterface evInterface;

    public FontFaceCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int state, ObjectControlType ctrType) {
        // cases are ordinals of ObjectControlType
        switch (ctrType.ordinal()) {
            case 33:
            case 34:
            case 35:
                return ActionResult.withCode(1);
            default:
                return ActionResult.withCode(2);
        }
    }

    @Override
    public ActionResult fetch(Bundle bundle) {
        Bundle bundleOut = new Bundle();
        EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();
        bundleOut.putString("font-face", fontInfo.fontAtt.szEngFontName);
        return ActionResult.handledWithBundle(bundleOut);
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        String faceName = bundle.getString("font-face");
        // An empty or missing name returns none before the engine is read, so the current face
        // stays unchanged.
        if (TextUtils.isEmpty(faceName)) {
            return ActionResult.none();
        }
        EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();
        fontInfo.fontAtt.szEngFontName = faceName;
        // Both name fields get the same string, but fetch reads back only the English one.
        fontInfo.fontAtt.szFontName = faceName;
        fontInfo.fontAtt.nMaskFontAtt = 3;
        fontInfo.bUndo = true;
        fontInfo.fontAtt.nMaskFontAttEx = 0x00;
        evInterface.ISetFontAttribute(fontInfo);
        return ActionResult.handledEmpty();
    }
}
