/*
 * Generic command that forwards its arguments to the document fragment under its own class name
 * and reports handled. canUse returns code 0 for every flag and object type.
 */
package com.privenex.office.commands;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;

import unnamed.ActionResult;
import unnamed.UiCommand;
import unnamed.ObjectControlType;

public class UiDocumentCommand extends UiCommand {

    private DocumentFragment fragment;


    public UiDocumentCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ActionResult canUse(int flags, ObjectControlType objectType) {
        return ActionResult.withCode(0);
    }

    @Override
    public ActionResult fire(Bundle args) {
        this.fragment.onUiCommandResult(this.getClass().getName(), args);
        return ActionResult.handledEmpty();
    }
}
