/*
 * Keeps the last "on" flag passed to fire and forwards the bundle to the document fragment; fetch
 * reports that flag back.
 */
package com.privenex.office.commands;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;

import unnamed.ActionResult;
import unnamed.UiCommand;

public class UiSlideNoteCommand extends UiCommand {
    private DocumentFragment fragment;
    /**
     * Holds the last "on" value from fire. It is false before any fire, so fetch starts out
     * reporting off.
     */
    private boolean mBoolean;

    public UiSlideNoteCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ActionResult fetch(Bundle intent) {
        Bundle param = new Bundle();
        param.putBoolean("on", this.mBoolean);

        return ActionResult.handledWithBundle(param);
    }

    @Override
    public ActionResult fire(Bundle param) {
        // getBoolean gives false when "on" is absent; a null param throws here.
        this.mBoolean = param.getBoolean("on");
        fragment.onUiCommandResult(this.getClass().getName(), param);
        return ActionResult.handledEmpty();
    }
}
