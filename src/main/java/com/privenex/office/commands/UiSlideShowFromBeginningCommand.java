/*
 * Hands the bundle as-is to the document fragment through onUiCommandResult, named by this class,
 * and reports an empty handled result.
 */
package com.privenex.office.commands;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;

import unnamed.ActionResult;
import unnamed.UiCommand;

public class UiSlideShowFromBeginningCommand extends UiCommand {
    private DocumentFragment fragment;

    public UiSlideShowFromBeginningCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ActionResult fire(Bundle param) {
        // The key is getClass().getName(), so the fragment depends on this class keeping its
        // package and name.
        fragment.onUiCommandResult(this.getClass().getName(), param);
        return ActionResult.handledEmpty();
    }
}
