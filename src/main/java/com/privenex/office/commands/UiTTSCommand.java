/*
 * Gates the command by control type and forwards fire calls to the document fragment under this
 * class's name. canUse returns code 1 for control types with ordinal 33, 34 or 35 and code 2 for
 * every other type; commandId is not consulted.
 */
package com.privenex.office.commands;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;

import unnamed.ActionResult;
import unnamed.UiCommand;
import unnamed.ObjectControlType;

public class UiTTSCommand extends UiCommand {
    private final DocumentFragment fragment;

    public UiTTSCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ActionResult canUse(int commandId, ObjectControlType controlType) {
        // Only the control types with ordinals 33 to 35 allow the command
        switch (controlType.ordinal()) {
            case 33:
            case 34:
            case 35:
                return ActionResult.withCode(1);
            default:
                // Matching by ordinal depends on the declaration order of ObjectControlType, so
                // reordering its constants changes which types match.
                return ActionResult.withCode(2);
        }
    }

    @Override
    public ActionResult fire(Bundle param) {
        fragment.onUiCommandResult(getClass().getName(), param);
        return ActionResult.handledEmpty();
    }
}
