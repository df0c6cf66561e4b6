package com.privenex.office.commands;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;

import unnamed.ActionResult;
import unnamed.DataFetcher2;

public class UiOnlineVideoCommand extends DataFetcher2 {
    private DocumentFragment fragment;

    public UiOnlineVideoCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ActionResult fire(Bundle params) {
        // Hands the request to the fragment's action bar handling as event 4. This command
        // registers no result listener.
        fragment.onActionBarEvent(4);

        return ActionResult.handledEmpty();
    }
}
