/*
 * Reuses the PDF data management flow for form data, offering the command only when the engine
 * reports that the document has a PDF widget. In that case it returns code 0, otherwise code 1.
 */
package com.privenex.office.commands;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;

public class UiPDFManageFormDataCommand extends UiPDFManageDataCommand {
    public UiPDFManageFormDataCommand(DocumentFragment fragment) {
        super(fragment);
    }

    @Override
    public ActionResult canUse(int id, ObjectControlType objectControlType) {
        if (EvInterface.getInterface().IHasPDFWidget()) {
            return ActionResult.withCode(0);
        } else {
            return ActionResult.withCode(1);
        }
    }
}
