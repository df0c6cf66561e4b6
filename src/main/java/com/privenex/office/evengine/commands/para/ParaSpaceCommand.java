/*
 * Reads and sets the space above and below a paragraph. fetch reports margin-top and margin-bottom
 * only when flags 2048 and 4096 are present in a_MaskAtt. fire changes one of the two per call,
 * chosen by "type", and writes the attributes back with undo set. Unlike the other paragraph
 * commands here, availability depends on the editor type rather than the object control type.
 */
package com.privenex.office.evengine.commands.para;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class ParaSpaceCommand extends DataFetcher {

    private EvInterface editor;

    public ParaSpaceCommand(EvInterface editor) {
        this.editor = editor;
    }

    @Override
    public ActionResult canUse(int currEditorType, ObjectControlType objCtrType) {
        // Seven editor type values give code 1, every other value gives code 2, and objCtrType is
        // ignored.
        if(currEditorType == 0
                || currEditorType == 5
                || currEditorType == 16
                || currEditorType == 19
                || currEditorType == 113
                || currEditorType == 8
                || currEditorType == 9) {
            return ActionResult.withCode(1);
        }
        return ActionResult.withCode(2);
    }

    @Override
    public ActionResult fetch(Bundle data) {
        Bundle result = new Bundle();
        EV.PARAATT_INFO paraAttInfo = editor.IGetParaAttInfo_Editor();

        // A mask with both flags set (6144) yields both keys, and a mask with neither gives an
        // empty bundle.
        if(EvCommandRegistry.hasFlag(paraAttInfo.a_MaskAtt, 2048L)) {
            result.putInt("margin-top", paraAttInfo.a_ParaTopValue);
        }
        if(EvCommandRegistry.hasFlag(paraAttInfo.a_MaskAtt, 4096L)) {
            result.putInt("margin-bottom", paraAttInfo.a_ParaBottomValue);
        }
        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle data) {
        // A missing "value" reads as 0, so "top" without a value sets the top space to 0.
        int value = data.getInt("value");
        String type = data.getString("type");

        if (TextUtils.isEmpty(type)) {
            return ActionResult.none();
        }

        EV.PARAATT_INFO paraAttInfo = editor.IGetParaAttInfo_Editor();
        if(type.equalsIgnoreCase("top")) {
            // "top" and "bottom" match regardless of case, and the mask is replaced, not combined,
            // with the flag for the chosen side.
            paraAttInfo.a_MaskAtt = 2048;
            paraAttInfo.a_ParaTopValue = value;
        } else if(type.equalsIgnoreCase("bottom")) {
            paraAttInfo.a_MaskAtt = 4096;
            paraAttInfo.a_ParaBottomValue = value;
        } else {
            return ActionResult.none();
        }

        paraAttInfo.a_Undo = 1;
        editor.ISetParaAttribute(paraAttInfo);
        return ActionResult.handledEmpty();
    }
}
