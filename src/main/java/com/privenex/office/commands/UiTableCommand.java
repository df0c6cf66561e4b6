/*
 * Inserts a table: fire opens the insert-table dialog, and handleResult returns its answer to the
 * document fragment. fire passes its bundle as arguments and registers a listener for
 * "insert_table" with the fragment as lifecycle owner. It then shows the dialog floating on
 * tablets and as a back-stack fragment over the content area on phones. handleResult moves integer
 * "row" and "column" and boolean "replace" into an Intent for onActivityResult with request code
 * 5. fetch reports whether the engine can convert text to a table.
 */
package com.privenex.office.commands;

import listener.ActionListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.evengine.EvInterface;
import com.privenex.util.Utils;

import app.table.InsertTableDialog;

import unnamed.ActionResult;
import unnamed.AppUtils;
import unnamed.UiCommand;

public class UiTableCommand extends UiCommand {
    private DocumentFragment fragment;

    public UiTableCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Static relay to the private handler, so outside code can deliver a keyed result.
     */
    public static void forwardResult(UiTableCommand command, String requestKey, Bundle result) {
        command.handleResult(requestKey, result);
    }

    private void handleResult(String requestKey, Bundle result) {
        if (requestKey.equals("insert_table")) {
            final Intent intent = new Intent();
            intent.putExtra("row", result.getInt("row"));
            intent.putExtra("column", result.getInt("column"));
            // Missing keys arrive as defaults: "row" and "column" as 0 and "replace" as false.
            intent.putExtra("replace", result.getBoolean("replace"));
            fragment.onActivityResult(5, Activity.RESULT_OK, intent);
        }
    }

    @Override
    public ActionResult fetch(Bundle param) {
        final Bundle bundle = new Bundle();
        // Queried from the engine on every fetch, with nothing cached between calls.
        bundle.putBoolean("text_to_table", EvInterface.getInterface().ICanTextToTable());
        return ActionResult.handledWithBundle(bundle);
    }

    @Override
    public ActionResult fire(Bundle param) {
        final InsertTableDialog dialog = new InsertTableDialog();
        dialog.setArguments(param);

        // Registered before the dialog is shown, under the key handleResult checks, and bound to
        // the fragment's lifecycle.
        fragment.getParentFragmentManager().setFragmentResultListener("insert_table", fragment,
                new ActionListener(28, this));

        if (Utils.isTablet(fragment.getApplicationContext())) {
            dialog.show(fragment.getParentFragmentManager(), "dialog");
        } else {
            // Phone path: the dialog is added over android.R.id.content with an open transition,
            // and the back-stack entry lets back remove it.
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
