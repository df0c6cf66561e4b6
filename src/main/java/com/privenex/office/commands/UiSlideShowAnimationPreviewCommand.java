/*
 * Forwards its bundle unchanged to the document fragment's onUiCommandResult, keyed by this
 * class's fully qualified name, and returns an empty handled result.
 */
package com.privenex.office.commands;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;

import unnamed.ActionResult;
import unnamed.UiCommand;

public class UiSlideShowAnimationPreviewCommand extends UiCommand {
    private DocumentFragment fragment;

    public UiSlideShowAnimationPreviewCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ActionResult fire(Bundle param) {
        // Renaming or moving this class changes the key string the fragment matches on.
        fragment.onUiCommandResult(this.getClass().getName(), param);
        return ActionResult.handledEmpty();
    }
}
