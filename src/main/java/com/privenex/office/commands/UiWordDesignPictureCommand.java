/*
 * Remembers the "type" string from the last fire and hands it back from fetch, while forwarding
 * each fire bundle to the fragment keyed by this class name.
 */
package com.privenex.office.commands;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;

import unnamed.ActionResult;
import unnamed.UiCommand;

public class UiWordDesignPictureCommand extends UiCommand {

    private DocumentFragment fragment;
    /**
     * This is null until fire runs, and fire stores null when the bundle lacks "type"; fetch then
     * puts null into its result.
     */
    private String mEvCommand;

    public UiWordDesignPictureCommand(final DocumentFragment baseActivity) {
        this.fragment = baseActivity;
    }

    @Override
    public ActionResult fetch(Bundle out) {
        Bundle result = new Bundle();
        result.putString("type", mEvCommand);
        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle data) {

        mEvCommand = data.getString("type");
        fragment.onUiCommandResult(this.getClass().getName(), data);

        return ActionResult.handledEmpty();
    }
}
