/*
 * Relays its bundle, untouched, to the document fragment's onUiCommandResult under this class's
 * full name, then returns an empty handled result; it keeps no state.
 */
package com.privenex.office.commands;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;

import unnamed.ActionResult;
import unnamed.UiCommand;

public class UiSlideNotifyDataSetChangeCommand extends UiCommand {
    private DocumentFragment fragment;

    public UiSlideNotifyDataSetChangeCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ActionResult fire(Bundle param) {
        // The key comes from getClass().getName(), so renaming or moving the class changes what
        // the fragment receives.
        fragment.onUiCommandResult(this.getClass().getName(), param);
        return ActionResult.handledEmpty();
    }
}
