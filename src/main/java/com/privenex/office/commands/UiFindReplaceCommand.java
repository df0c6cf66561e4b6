/*
 * Puts the document fragment's find/replace toolbar into replace mode regardless of the arguments
 * passed, then reports the command handled. UiFindCommand is the find-mode counterpart.
 */
package com.privenex.office.commands;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;

import unnamed.ActionResult;
import unnamed.UiCommand;
import unnamed.ViewAction;

public class UiFindReplaceCommand extends UiCommand {
    private DocumentFragment fragment;


    public UiFindReplaceCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public ActionResult fire(Bundle args) {
        this.fragment.changeFindReplaceToolbar(ViewAction.REPLACE);
        return ActionResult.handledEmpty();
    }
}
