/*
 * Reads and sets a paragraph's line spacing by mapping the engine's a_LineSpace codes 1 to 4 onto
 * the strings "percentage", "fix", "at-least" and "multiple". Only "multiple" carries a fractional
 * amount, under "double-value"; the other modes use the int key "value". fetch and fire share
 * these keys, so the type and amount fetch writes are the ones fire reads.
 */
package com.privenex.office.evengine.commands.para;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class ParaLineSpaceCommand extends DataFetcher {

    private final EvInterface editor;

    public ParaLineSpaceCommand(EvInterface editor) {
        this.editor = editor;
    }

    @Override
    public ActionResult canUse(int currEditorType, ObjectControlType objCtrType) {
        switch (objCtrType.ordinal()) {
            case 33:
            case 34:
            case 35:
                return ActionResult.withCode(1);
            default:
                return ActionResult.withCode(2);
        }
    }

    @Override
    public ActionResult fetch(Bundle data) {
        // Results are written into the bundle passed in, and that same bundle is returned, so any
        // keys already in it remain. When a_LineSpace matches none of the four codes, nothing is
        // added.
        EV.PARAATT_INFO paraAttInfo = editor.IGetParaAttInfo_Editor();
        switch (paraAttInfo.a_LineSpace) {
            case 2 :
                data.putString("type", "fix");
                // Fixed, percentage and at-least amounts are truncated by the int cast, so 12.7 is
                // reported as 12.
                data.putInt("value", (int)paraAttInfo.a_LineSpaceValue);
                break;
            case 4 :
                data.putString("type", "multiple");
                data.putDouble("double-value", paraAttInfo.a_LineSpaceValue);
                break;
            case 1 :
                data.putString("type", "percentage");
                data.putInt("value", (int)paraAttInfo.a_LineSpaceValue);
                break;
            case 3 :
                data.putString("type", "at-least");
                data.putInt("value", (int)paraAttInfo.a_LineSpaceValue);
                break;
        }

        return ActionResult.handledWithBundle(data);
    }

    @Override
    public ActionResult fire(Bundle data) {
        // Both numeric keys are read up front and default to 0 when missing; only the one that
        // matches the type is used.
        int value = data.getInt("value");
        double doubleVal = data.getDouble("double-value");
        String type = data.getString("type");

        if (TextUtils.isEmpty(type)) {
            return ActionResult.none();
        }

        EV.PARAATT_INFO paraAttInfo = editor.IGetParaAttInfo_Editor();
        // Mask 24 is set for every spacing type, unlike the single-flag masks the other setters
        // use.
        paraAttInfo.a_MaskAtt = 24;

        switch (type) {
            case "fix" :
                paraAttInfo.a_LineSpace = 2;
                paraAttInfo.a_LineSpaceValue = value;
                break;
            case "multiple" :
                paraAttInfo.a_LineSpace = 4;
                paraAttInfo.a_LineSpaceValue = doubleVal;
                break;
            case "percentage" :
                paraAttInfo.a_LineSpace = 1;
                paraAttInfo.a_LineSpaceValue = value;
                break;
            case "at-least" :
                paraAttInfo.a_LineSpace = 3;
                paraAttInfo.a_LineSpaceValue = value;
                break;
            default:
                return ActionResult.none();
        }

        paraAttInfo.a_Undo=1;
        editor.ISetParaAttribute(paraAttInfo);
        return ActionResult.handledEmpty();
    }
}
