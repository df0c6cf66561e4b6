/*
 * Stores the "type" string from each fire call and passes the whole bundle on to the document
 * fragment, keyed by this class's name. fetch returns the stored type in a new bundle.
 */
package com.privenex.office.commands;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;

import unnamed.ActionResult;
import unnamed.UiCommand;

public class UiSlideDesignTakePictureCommand extends UiCommand {
    private DocumentFragment fragment;
    /**
     * Holds the type from the most recent fire; before any fire, fetch puts null under "type".
     */
    private String mEvCommand;

    public UiSlideDesignTakePictureCommand(DocumentFragment fragment) {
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
        // The type is stored before forwarding, so a fetch issued from inside onUiCommandResult
        // already sees the new value.
        this.mEvCommand = param.getString("type");
        fragment.onUiCommandResult(this.getClass().getName(), param);
        return ActionResult.handledEmpty();
    }
}
