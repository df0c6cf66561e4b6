/*
 * Passes the show-annotation request straight to the document fragment, keyed by this class's name
 * and with the caller's params unchanged.
 */
package com.privenex.office.commands;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;

import unnamed.ActionResult;
import unnamed.UiCommand;

public class UiPdfShowAnnotationCommand extends UiCommand {
    private DocumentFragment fragment;

    public UiPdfShowAnnotationCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ActionResult fire(Bundle params) {
        fragment.onUiCommandResult(this.getClass().getName(), params);
        return ActionResult.handledEmpty();
    }
}
