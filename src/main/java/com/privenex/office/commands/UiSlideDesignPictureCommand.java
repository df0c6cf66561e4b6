/*
 * Records the picture type chosen for slide design and forwards the request to the document
 * fragment, keyed by this class's name. fetch reports the last recorded type back under "type".
 */
package com.privenex.office.commands;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;

import unnamed.ActionResult;
import unnamed.UiCommand;

public class UiSlideDesignPictureCommand extends UiCommand {
    private DocumentFragment fragment;
    /**
     * Holds the last "type" seen by fire. It is null until fire has run, so an earlier fetch
     * returns a bundle whose "type" is null.
     */
    private String mEvCommand;

    public UiSlideDesignPictureCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ActionResult fetch(Bundle intent) {
        Bundle param = new Bundle();
        param.putString("type", mEvCommand);

        return ActionResult.handledWithBundle(param);
    }

    @Override
    public ActionResult fire(Bundle param) {
        // fire needs a non-null param, because a null one would throw here.
        this.mEvCommand = param.getString("type");
        fragment.onUiCommandResult(this.getClass().getName(), param);
        return ActionResult.handledEmpty();
    }
}
