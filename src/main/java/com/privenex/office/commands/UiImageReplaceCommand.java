/*
 * Forwards image-replace requests to the document fragment, passing this class's name and the
 * untouched arguments to onUiCommandResult, and always reports the command handled.
 */
package com.privenex.office.commands;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;

import unnamed.ActionResult;
import unnamed.UiCommand;

public class UiImageReplaceCommand extends UiCommand {

    private DocumentFragment fragment;


    public UiImageReplaceCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public ActionResult fire(Bundle args) {
        this.fragment.onUiCommandResult(this.getClass().getName(), args);
        return ActionResult.handledEmpty();
    }
}
