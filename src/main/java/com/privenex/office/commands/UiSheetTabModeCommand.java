/*
 * Forwards a tab-mode request to the document fragment with the "on" flag forced to true, creating
 * a bundle when none is passed.
 */
package com.privenex.office.commands;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;

import unnamed.ActionResult;
import unnamed.UiCommand;

public class UiSheetTabModeCommand extends UiCommand {
    private DocumentFragment fragment;

    public UiSheetTabModeCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ActionResult fire(Bundle param) {
        // A null param gets a fresh bundle so putBoolean cannot throw; a bundle that is passed in
        // is changed in place, so the caller's copy also gets "on" set.
        if (param == null) {
            param = new Bundle();
        }
        param.putBoolean("on", true);

        fragment.onUiCommandResult(this.getClass().getName(), param);
        return ActionResult.handledEmpty();
    }
}
