/*
 * Passes the caller's bundle directly to the document fragment's onUiCommandResult under this
 * class's name, keeping no state, and reports an empty handled result.
 */
package com.privenex.office.commands;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;

import unnamed.ActionResult;
import unnamed.UiCommand;

public class UiSlideShowTransitionPreviewCommand extends UiCommand {
    private DocumentFragment fragment;

    public UiSlideShowTransitionPreviewCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ActionResult fire(Bundle param) {
        // The key is derived from the class, so moving or renaming it changes what the fragment
        // sees.
        fragment.onUiCommandResult(this.getClass().getName(), param);
        return ActionResult.handledEmpty();
    }
}
