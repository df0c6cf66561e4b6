/*
 * Shows the quick table dialog with the caller's bundle as arguments. It is a floating dialog on
 * the parent fragment manager on both tablets and phones, with no tag and no result listener.
 */
package com.privenex.office.commands;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;

import app.table.QuickTableDialog;

import unnamed.ActionResult;
import unnamed.UiCommand;

public class UiSlideQuickTableCommand extends UiCommand {
    private DocumentFragment fragment;

    public UiSlideQuickTableCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ActionResult fire(Bundle param) {
        final QuickTableDialog dialog = new QuickTableDialog();
        dialog.setArguments(param);
        dialog.show(fragment.getParentFragmentManager(), null);
        return ActionResult.handledEmpty();
    }
}
