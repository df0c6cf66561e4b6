/*
 * Passes its bundle to the document fragment under the fixed CommandIds.SOFT_KEYBOARD key, not the
 * class name used by the other relay commands, and returns an empty handled result.
 */
package com.privenex.office.commands;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;

import unnamed.ActionResult;
import unnamed.CommandIds;
import unnamed.UiCommand;

public class UiSoftKeyboard extends UiCommand {
    private DocumentFragment fragment;

    public UiSoftKeyboard(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ActionResult fire(Bundle param) {
        fragment.onUiCommandResult(CommandIds.SOFT_KEYBOARD, param);
        return ActionResult.handledEmpty();
    }
}
