/*
 * Switches the document fragment's find/replace toolbar into find mode, ignores the command
 * arguments and reports handled. UiFindReplaceCommand does the same with replace mode.
 */
package com.privenex.office.commands;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;

import unnamed.ActionResult;
import unnamed.UiCommand;
import unnamed.ViewAction;

public class UiFindCommand extends UiCommand {
    private DocumentFragment fragment;


    public UiFindCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public ActionResult fire(Bundle args) {
        this.fragment.changeFindReplaceToolbar(ViewAction.FIND);
        return ActionResult.handledEmpty();
    }
}
