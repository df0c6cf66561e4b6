/*
 * Forwards each fire bundle to the fragment's onUiCommandResult, keyed by this class's fully
 * qualified name, and reports it handled with an empty result.
 */
package com.privenex.office.commands;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;

import unnamed.ActionResult;
import unnamed.UiCommand;

public class UiVideoCommand extends UiCommand {

    private final DocumentFragment fragment;

    public UiVideoCommand(final DocumentFragment baseActivity) {
        this.fragment = baseActivity;
    }

    @Override
    public ActionResult fire(Bundle data) {
        fragment.onUiCommandResult(this.getClass().getName(), data);
        return ActionResult.handledEmpty();
    }

}
