/*
 * Relays its bundle without change to the document fragment's onUiCommandResult, using this
 * class's full name as key, and returns an empty handled result.
 */
package com.privenex.office.commands;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;

import unnamed.ActionResult;
import unnamed.UiCommand;

public class UiSlideShowFromCurrentPageCommand extends UiCommand {
    private DocumentFragment fragment;

    public UiSlideShowFromCurrentPageCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ActionResult fire(Bundle param) {
        // The fragment identifies the request only by this class name, so a rename changes that
        // key.
        fragment.onUiCommandResult(this.getClass().getName(), param);
        return ActionResult.handledEmpty();
    }
}
