/*
 * Tracks a play flag and a button flag for slide video and forwards play requests to the document
 * fragment. canUse returns code 0 for command id 16 and code 1 for all other ids. fetch reports
 * both stored flags.
 */
package com.privenex.office.commands;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;

import unnamed.ActionResult;
import unnamed.UiCommand;
import unnamed.ObjectControlType;

public class UiSlideVideoPlayCommand extends UiCommand {
    private DocumentFragment fragment;
    private boolean mBoolean;
    /**
     * Holds "slide-video-button" from the last fire, false when that key is absent.
     */
    private boolean mButton;

    public UiSlideVideoPlayCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ActionResult canUse(int commandId, ObjectControlType controlType) {
        if (commandId == 16) {
            return ActionResult.withCode(0);
        }
        return ActionResult.withCode(1);
    }

    @Override
    public ActionResult fetch(Bundle param) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("on", this.mBoolean);
        bundle.putBoolean("slide-video-button", this.mButton);

        return ActionResult.handledWithBundle(bundle);
    }

    @Override
    public ActionResult fire(Bundle param) {
        this.mBoolean = param.getBoolean("on");
        this.mButton = param.getBoolean("slide-video-button", false);
        // With the button flag set, the state is stored but the fragment is not told; fetch still
        // reports the new values.
        if (!this.mButton) {
            fragment.onUiCommandResult(this.getClass().getName(), param);
        }
        return ActionResult.handledEmpty();
    }
}
