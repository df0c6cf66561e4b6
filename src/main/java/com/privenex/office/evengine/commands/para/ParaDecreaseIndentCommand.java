/*
 * Decreases the current paragraph's indent by passing 1 to IIndentation when fired; fetch returns
 * an empty bundle because there is nothing to report. Availability depends on the object control
 * type and, for some document types, on the editor's indent availability flags.
 */
package com.privenex.office.evengine.commands.para;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class ParaDecreaseIndentCommand extends DataFetcher {

    private final EvInterface editor;

    public ParaDecreaseIndentCommand(EvInterface editor) {
        this.editor = editor;
    }

    /**
     * True only for document types 3, 11, 15 and 20; the increase command repeats this check.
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
                // Qualifying document types get code 0 or 1 from the flag test, and all others get
                // 2.
                if (isWordSlide()) {
                    // bit 2 of the indent availability flags allows decreasing
                    if((editor.IGetIndentAvailable() & 2) == 2)
                        return ActionResult.withCode(0);
                    else
                        return ActionResult.withCode(1);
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
        editor.IIndentation(1);
        return ActionResult.handledEmpty();
    }
}
