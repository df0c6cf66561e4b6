/*
 * Opens the PDF merge dialog and hands its "pdf_merge" result to the document fragment under this
 * class's name. fire registers the listener first and then shows the dialog floating on tablets or
 * as a full-screen back-stack entry on phones. When the result arrives, the document info is
 * flagged before the result is forwarded, so the fragment can tell that the save that follows is a
 * merge.
 */
package com.privenex.office.commands;

import listener.ActionListener;

import app.filename.PdfMergeDialogFragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.util.Utils;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.AppUtils;
import unnamed.UiCommand;

public class UiPdfMergeCommand extends UiCommand {

    private final DocumentFragment fragment;

    public UiPdfMergeCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    public static void onMergeResult(UiPdfMergeCommand command, String key, Bundle result) {
        command.handleMergeResult(key, result);
    }

    private void handleMergeResult(String key, Bundle result) {
        // Results under any other key are ignored and leave the document info unchanged.
        if (key.equals("pdf_merge")) {
            // Marks the save that follows as the merge, whose completion the document function
            // reports (and clears) as a merge rather than a plain save.
            fragment.getDocInfo().setCanCopy(true);
            fragment.onUiCommandResult(getClass().getName(), result);
        }
    }

    @Override
    public ActionResult canUse(int id, ObjectControlType objectControlType) {
        // The command is offered for every id and object kind.
        return ActionResult.withCode(0);
    }

    @Override
    public ActionResult fire(Bundle params) {
        PdfMergeDialogFragment dialog = new PdfMergeDialogFragment();

        dialog.setArguments(params);

        ActionListener listener = new ActionListener(0x16, this);
        // Registering before showing guarantees the dialog's result reaches this command.
        // Registering again for "pdf_merge" replaces the earlier listener.
        fragment.getParentFragmentManager().setFragmentResultListener("pdf_merge", fragment, listener);

        if (Utils.isTablet(fragment.getApplicationContext())) {
            dialog.show(fragment.getParentFragmentManager(), "dialog");
        } else {
            FragmentManager fm = fragment.getParentFragmentManager();
            FragmentTransaction transaction = AppUtils.createBackStackRecord(fm, fm);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.add(android.R.id.content, dialog, null);
            transaction.addToBackStack(null);
            transaction.commit();
        }

        return ActionResult.handledEmpty();
    }
}
