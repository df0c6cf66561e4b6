/*
 * Shows the conditional-formatting dialog and returns its result to the document fragment. fire
 * registers a listener for the "cell_conditional_formatting" key. A result handed to
 * dispatchResult is wrapped whole under the "result" extra and delivered through onActivityResult
 * with request code 76. The two fetch overrides only defer to UiCommand.
 */
package com.privenex.office.commands;

import listener.ActionListener;

import app.sheet.formatting.ConditionalFormatDialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;

import unnamed.ActionResult;
import unnamed.UiCommand;

public class UiCellConditionalFormattingCommand extends UiCommand {
    private DocumentFragment fragment;

    @Override
    public ActionResult fetch() {
        return super.fetch();
    }

    @Override
    public ActionResult fetch(Bundle args) {
        return super.fetch(args);
    }

    public UiCellConditionalFormattingCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    public static void dispatchResult(UiCellConditionalFormattingCommand self, String key, Bundle result) {
        self.handleResult(key, result);
    }

    /**
     * Other keys are ignored; the result bundle is nested unchanged rather than copied field by
     * field.
     */
    private void handleResult(String key, Bundle result) {
        if (key.equals("cell_conditional_formatting")) {

            Intent intent = new Intent();
            intent.putExtra("result", result);

            fragment.onActivityResult(76, Activity.RESULT_OK, intent);
        }
    }

    @Override
    public ActionResult fire(Bundle args) {
        ConditionalFormatDialog fragment = new ConditionalFormatDialog();
        fragment.setArguments(args);

        ActionListener listener = new ActionListener(16, this);
        this.fragment.getParentFragmentManager().setFragmentResultListener("cell_conditional_formatting", this.fragment, listener);

        // Always shown as a floating dialog, on tablets and phones alike.
        fragment.show(this.fragment.getParentFragmentManager(), "dialog");

        return ActionResult.handledEmpty();
    }
}
