/*
 * Mirrors the decrease command but passes 0 to IIndentation, and it tests flag value 1 instead of
 * 2 when deciding availability. fetch returns an empty bundle because there is no state to report.
 */
package com.privenex.office.evengine.commands.para;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class ParaIncreaseIndentCommand extends DataFetcher {

    private final EvInterface editor;

    public ParaIncreaseIndentCommand(EvInterface editor) {
        this.editor = editor;
    }

    /**
     * True only for document types 3, 11, 15 and 20, the same set the decrease command checks.
     */
    private boolean isWordSlide() {
        int docType = editor.IGetDocType();
        return docType == 3 || docType == 11 || docType == 15 || docType == 20;
    }

    @Override
    public ActionResult canUse(int currEditorType, ObjectControlType objCtrType) {
        switch (objCtrType.ordinal()) {
            case 33:
            case 34:
            case 35:
                return ActionResult.withCode(1);
            default:
                // Qualifying document types get code 0 when the flag bit is set and 1 when it is
                // not; every other document type gets 2.
                if (isWordSlide()) {
                    // bit 1 of the indent availability flags allows increasing
                    if((editor.IGetIndentAvailable() & 1) == 1) {
                        return ActionResult.withCode(0);
                    } else {
                        return ActionResult.withCode(1);
                    }
                } else {
                    return ActionResult.withCode(2);
                }
        }
    }

    @Override
    public ActionResult fetch(Bundle data) {
        return ActionResult.handledWithBundle(new Bundle());
    }

    @Override
    public ActionResult fire(Bundle data) {
        editor.IIndentation(0);
        return ActionResult.handledEmpty();
    }
}
