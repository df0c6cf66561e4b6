/*
 * Forwards its bundle unchanged to the document fragment's onUiCommandResult using this class's
 * full name as key, keeping no state, and returns an empty handled result.
 */
package com.privenex.office.commands;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;

import unnamed.ActionResult;
import unnamed.UiCommand;

public class UiTakePictureCommand extends UiCommand {
    private DocumentFragment fragment;

    public UiTakePictureCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ActionResult fire(Bundle param) {
        fragment.onUiCommandResult(this.getClass().getName(), param);
        return ActionResult.handledEmpty();
    }
}
