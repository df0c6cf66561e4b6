/*
 * Shows the threaded memo dialog for sheets, gated by an engine flag. canUse reads engine flag 260
 * and reports code 0 when it is positive and code 1 otherwise. fire passes its bundle to the
 * dialog as arguments. It shows the dialog floating on tablets and as a back-stack fragment over
 * the content area on phones. No result listener is registered here, so the dialog's outcome does
 * not come back through this command.
 */
package com.privenex.office.commands;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.evengine.EvInterface;
import com.privenex.util.Utils;

import app.memo.MemoThreadDialog;

import unnamed.ActionResult;
import unnamed.AppUtils;
import unnamed.UiCommand;
import unnamed.ObjectControlType;

public class UiSheetThreadCommentCommand extends UiCommand {
    private DocumentFragment fragment;

    public UiSheetThreadCommentCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ActionResult canUse(int commandId, ObjectControlType controlType) {
        // Engine flag 260 decides whether the command is usable
        if (EvInterface.getInterface().IBrGetFlag(260) > 0)
            return ActionResult.withCode(0);

        // Zero or negative flag values fall through to code 1.
        return ActionResult.withCode(1);
    }

    @Override
    public ActionResult fire(Bundle param) {
        final MemoThreadDialog dialog = new MemoThreadDialog();
        dialog.setArguments(param);

        if (Utils.isTablet(fragment.getApplicationContext())) {
            dialog.show(fragment.getParentFragmentManager(), "dialog");
        } else {
            // Phone path: the dialog is added over android.R.id.content with an open transition,
            // and the back-stack entry lets the back key remove it.
            final FragmentManager manager = fragment.getParentFragmentManager();
            final FragmentTransaction transaction = AppUtils.createBackStackRecord(manager, manager);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.add(android.R.id.content, dialog, null);
            transaction.addToBackStack(null);
            transaction.commit();
        }

        return ActionResult.handledEmpty();
    }
}
