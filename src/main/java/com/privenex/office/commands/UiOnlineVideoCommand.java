/*
 * Forwards the online-video action to the document fragment as action bar event 4, ignoring the
 * params it receives.
 */
package com.privenex.office.commands;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;

import unnamed.ActionResult;
import unnamed.UiCommand;

public class UiOnlineVideoCommand extends UiCommand {
    private DocumentFragment fragment;

    public UiOnlineVideoCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ActionResult fire(Bundle params) {
        fragment.onActionBarEvent(4);

        return ActionResult.handledEmpty();
    }
}
