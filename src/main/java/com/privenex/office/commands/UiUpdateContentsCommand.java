/*
 * Opens the update-contents dialog. canUse returns code 1 for three object control types, and also
 * whenever the engine reports no automatic TOC; otherwise it returns code 0. fire passes the
 * caller's bundle to the dialog as its arguments and shows it through the hosting fragment's
 * parent manager.
 */
package com.privenex.office.commands;

import app.contents.UpdateContentsDialog;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.UiCommand;

public class UiUpdateContentsCommand extends UiCommand {

    private final DocumentFragment fragment;

    public UiUpdateContentsCommand(final DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ActionResult canUse(int ev, ObjectControlType objectControlType) {
        // This matches on ordinal position, so reordering the ObjectControlType constants changes
        // which types take the first branch.
        switch (objectControlType.ordinal()) {
            case 33:
            case 34:
            case 35:
                return ActionResult.withCode(1);
            default:
                if(!EvInterface.getInterface().IIsExistAutoTOC()) {
                    return ActionResult.withCode(1);
                }
                return ActionResult.withCode(0);
        }
    }

    @Override
    public ActionResult fire(Bundle data) {

        UpdateContentsDialog dialog = new UpdateContentsDialog();
        dialog.setArguments(data);
        dialog.show(fragment.getParentFragmentManager(), null);

        return ActionResult.handledEmpty();
    }
}
