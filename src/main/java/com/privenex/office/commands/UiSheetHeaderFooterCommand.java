/*
 * Opens a header and footer dialog for the sheet and passes its result back to the document
 * fragment as an activity-style result. fire gives the incoming bundle to the dialog as its
 * arguments. It then registers a fragment-result listener under "sheet_header_footer" on the
 * parent fragment manager, with the host fragment as lifecycle owner. Last, it shows the dialog,
 * floating on tablets and as a full-screen back-stack fragment on phones. handleResult copies the
 * returned bundle into an Intent and hands it to onActivityResult with request code 80.
 */
package com.privenex.office.commands;

import app.sheet.headerfooter.SheetHeaderFooterDialog;
import listener.ActionListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.util.Utils;

import unnamed.ActionResult;
import unnamed.AppUtils;
import unnamed.UiCommand;

public class UiSheetHeaderFooterCommand extends UiCommand {
    /**
     * Host fragment that supplies the parent fragment manager for the dialog and receives the
     * forwarded result.
     */
    private final DocumentFragment fragment;

    public UiSheetHeaderFooterCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Static relay into the private handleResult, so code outside the class can deliver a keyed
     * result bundle.
     */
    public static void forwardResult(UiSheetHeaderFooterCommand command, String requestKey, Bundle result) {
        command.handleResult(requestKey, result);
    }

    private void handleResult(String requestKey, Bundle result) {
        // Results under any other key are ignored; a null requestKey would throw here.
        if (requestKey.equals("sheet_header_footer")) {
            Intent intent = new Intent();
            // putExtras copies every key of the dialog's bundle, so onActivityResult sees the same
            // extras the dialog returned.
            intent.putExtras(result);
            fragment.onActivityResult(80, Activity.RESULT_OK, intent);
        }
    }

    @Override
    public ActionResult fire(Bundle param) {
        final SheetHeaderFooterDialog dialog = new SheetHeaderFooterDialog();
        dialog.setArguments(param);

        // The fragment as lifecycle owner ties the listener to its lifecycle, so the listener is
        // dropped once the fragment is destroyed.
        fragment.getParentFragmentManager().setFragmentResultListener("sheet_header_footer", fragment,
                new ActionListener(25, this));

        if (Utils.isTablet(fragment.getApplicationContext())) {
            dialog.show(fragment.getParentFragmentManager(), "dialog");
        } else {
            // On phones the dialog is added over android.R.id.content and fills the content area;
            // the back-stack entry lets the back key remove it.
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
