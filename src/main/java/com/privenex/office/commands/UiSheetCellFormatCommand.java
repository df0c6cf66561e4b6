/*
 * Opens the max-length dialog for sheet cell formatting and forwards its "cell_format" result
 * unchanged to the document fragment under this class's name. The listener is registered before
 * the dialog is shown. The dialog always floats and has no tag.
 */
package com.privenex.office.commands;

import listener.ActionListener;

import app.cellformat.MaxLengthDialogFragment;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;

import unnamed.ActionResult;
import unnamed.UiCommand;

public class UiSheetCellFormatCommand extends UiCommand {
    private DocumentFragment fragment;

    public UiSheetCellFormatCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    public static void onCellFormatResult(UiSheetCellFormatCommand command, String key, Bundle result) {
        command.handleCellFormatResult(key, result);
    }

    private void handleCellFormatResult(String key, Bundle result) {
        // Only "cell_format" results are forwarded; a null key would throw here because equals is
        // called on it.
        if (key.equals("cell_format")) {
            fragment.onUiCommandResult(this.getClass().getName(), result);
        }
    }

    @Override
    public ActionResult fire(Bundle params) {
        MaxLengthDialogFragment dialog = new MaxLengthDialogFragment();

        dialog.setArguments(params);

        ActionListener listener = new ActionListener(0x18, this);
        // A later registration for "cell_format" replaces this listener. Delivery follows the
        // document fragment's lifecycle.
        fragment.getParentFragmentManager().setFragmentResultListener("cell_format", fragment, listener);

        dialog.show(fragment.getParentFragmentManager(), null);
        return ActionResult.handledEmpty();
    }
}
