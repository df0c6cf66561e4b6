/*
 * Collects a row and column split for a table cell through a dialog and returns them to the
 * document fragment. canUse returns code 2 for command ids 1, 2, 4, 27, 131 and 135, and code 1
 * otherwise. fire shows the split dialog floating on both tablets and phones, then registers a
 * listener for "table_cell_split". handleResult copies "row" and "column" as strings into an
 * Intent for onActivityResult with request code 25.
 */
package com.privenex.office.commands;

import listener.ActionListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;

import app.table.TableSplitDialog;

import unnamed.ActionResult;
import unnamed.UiCommand;
import unnamed.ObjectControlType;

public class UiTableCellSplitCommand extends UiCommand {
    private final DocumentFragment fragment;

    public UiTableCellSplitCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Static relay into the private handler, so outside code can deliver a keyed result.
     */
    public static void forwardResult(UiTableCellSplitCommand command, String requestKey, Bundle result) {
        command.handleResult(requestKey, result);
    }

    private void handleResult(String requestKey, Bundle result) {
        if (requestKey.equals("table_cell_split")) {
            Intent intent = new Intent();
            // Read as strings, unlike the integer counts in the other table commands; a value
            // stored under another type comes back as null.
            intent.putExtra("row", result.getString("row"));
            intent.putExtra("column", result.getString("column"));
            fragment.onActivityResult(25, Activity.RESULT_OK, intent);
        }
    }

    @Override
    public ActionResult canUse(int commandId, ObjectControlType controlType) {
        if (commandId == 1 ||
                commandId == 2 ||
                commandId == 4 ||
                commandId == 27 ||
                commandId == 131 ||
                commandId == 135) {
            return ActionResult.withCode(2);
        }
        return ActionResult.withCode(1);
    }

    @Override
    public ActionResult fire(Bundle param) {
        final TableSplitDialog dialog = new TableSplitDialog();
        dialog.setArguments(param);
        dialog.show(fragment.getParentFragmentManager(), "dialog");

        fragment.getParentFragmentManager().setFragmentResultListener("table_cell_split", fragment,
                new ActionListener(27, this));
        return ActionResult.handledEmpty();
    }
}
