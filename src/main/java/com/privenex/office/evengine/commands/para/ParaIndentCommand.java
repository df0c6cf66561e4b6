/*
 * Reads and writes a paragraph's left, right and first-line indents. fetch copies each value into
 * the bundle only when its flag is present in a_MaskAtt, and for slide document types it also adds
 * the raw indent availability flags. fire updates one of the three values per call, chosen by the
 * "type" string, and writes the attributes back with undo set.
 */
package com.privenex.office.evengine.commands.para;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class ParaIndentCommand extends DataFetcher {

    private final EvInterface editor;

    public ParaIndentCommand(EvInterface editor) {
        this.editor = editor;
    }

    /**
     * This check is narrower than isWordSlide in the increase and decrease commands: it accepts
     * only types 11 and 20.
     */
    private boolean isSlide() {
        int docType = editor.IGetDocType();
        return docType == 11 || docType == 20;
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
        Bundle result = new Bundle();

        EV.PARAATT_INFO paraAttInfo = editor.IGetParaAttInfo_Editor();

        // Flags 64, 128 and 32 gate margin-left, margin-right and margin-first-line; a mask of 96,
        // for example, yields only margin-left and margin-first-line.
        if(EvCommandRegistry.hasFlag(paraAttInfo.a_MaskAtt, 64L)) {
            result.putInt("margin-left", paraAttInfo.a_LeftMargineValue);
        }
        if(EvCommandRegistry.hasFlag(paraAttInfo.a_MaskAtt, 128L)) {
            result.putInt("margin-right", paraAttInfo.a_RightMarginValue);
        }
        if(EvCommandRegistry.hasFlag(paraAttInfo.a_MaskAtt, 32L)) {
            result.putInt("margin-first-line", paraAttInfo.a_FirstLineValue);
        }
        if (isSlide()) {
            // The full flag value is passed through unmasked; the increase and decrease commands
            // test bit values 1 and 2 of this same value.
            result.putInt("slide-indent-available", editor.IGetIndentAvailable());
        }
        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle data) {

        // "type" is compared case-insensitively, so "Left" and "LEFT" both match, and a missing
        // "value" defaults to 0.
        String type = data.getString("type");
        int value = data.getInt("value", 0);
        EV.PARAATT_INFO paraAttInfo = editor.IGetParaAttInfo_Editor();
        if(type.equalsIgnoreCase("left")) {
            // The mask is replaced with the single flag for the field being changed, which is the
            // same flag fetch tests when reading that field.
            paraAttInfo.a_MaskAtt = 64;
            paraAttInfo.a_LeftMargineValue = value;
        } else if(type.equalsIgnoreCase("right")) {
            paraAttInfo.a_MaskAtt = 128;
            paraAttInfo.a_RightMarginValue = value;
        } else if(type.equalsIgnoreCase("first-line")) {
            paraAttInfo.a_MaskAtt = 32;
            paraAttInfo.a_FirstLineValue = value;
        } else {
            return ActionResult.none();
        }

        paraAttInfo.a_Undo = 1;
        editor.ISetParaAttribute(paraAttInfo);
        return ActionResult.handledEmpty();
    }
}
