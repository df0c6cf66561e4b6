/*
 * Opens the page-move dialog with the caller's params as its arguments. No result listener is
 * registered here, so this command receives nothing back from the dialog.
 */
package com.privenex.office.commands;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;

import pagemove.PageMoveDialog;

import unnamed.ActionResult;
import unnamed.UiCommand;

public class UiPageMoveCommand extends UiCommand {

    private final DocumentFragment fragment;

    public UiPageMoveCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ActionResult fire(Bundle params) {

        PageMoveDialog pmd = new PageMoveDialog();
        pmd.setArguments(params);

        // A null tag means the dialog cannot be found again by tag through the fragment manager.
        pmd.show(fragment.getParentFragmentManager(), null);

        return ActionResult.handledEmpty();
    }
}
