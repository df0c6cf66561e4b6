/*
 * Opens the PDF split-range dialog and hands its "pdf_split_range" result to the document fragment
 * under this class's name. canUse allows it for every id. fire registers the listener before
 * showing the dialog, always as a floating dialog whatever the device.
 */
package com.privenex.office.commands;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;

import listener.ActionListener;

import app.pdf.split.ValidityListener;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.UiCommand;

public class UiPdfSplitCommand extends UiCommand {

    private final DocumentFragment fragment;

    public UiPdfSplitCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    public static void onSplitResult(UiPdfSplitCommand command, String key, Bundle result) {
        command.handleSplitResult(key, result);
    }

    private void handleSplitResult(String key, Bundle result) {
        // Other keys are ignored. The result Bundle is forwarded as is, without copying fields.
        if (key.equals("pdf_split_range")) {
            fragment.onUiCommandResult(getClass().getName(), result);
        }
    }

    @Override
    public ActionResult canUse(int id, ObjectControlType objectControlType) {
        return ActionResult.withCode(0);
    }

    @Override
    public ActionResult fire(Bundle params) {
        ValidityListener dialog = new ValidityListener();

        dialog.setArguments(params);

        ActionListener listener = new ActionListener(0x17, this);
        // Registered before show() so the result cannot arrive before a listener exists.
        fragment.getParentFragmentManager().setFragmentResultListener("pdf_split_range", fragment, listener);

        dialog.show(fragment.getParentFragmentManager(), "dialog");
        return ActionResult.handledEmpty();
    }
}
