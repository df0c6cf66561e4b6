/*
 * Turns a paste request held in a Bundle into one engine call. The "type" string selects which
 * call is made and which pair of numeric modes it gets, and the clipboard payload and native state
 * from the same bundle are passed along. Empty, missing or unknown types return none, not handled.
 */
package com.privenex.office.evengine.commands.edit;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class PasteCommand extends DataFetcher {

    private EvInterface evInterface;

    public PasteCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        String type = bundle.getString("type");
        // Returning early keeps a missing type away from the switch below, because switching on a
        // null String throws NullPointerException.
        if (TextUtils.isEmpty(type)) {
            return ActionResult.none();
        }

        String data = bundle.getString("clipboard_data");
        // getInt returns 0 when "clipboard_native" is absent, so a missing native state is passed
        // on as 0.
        int nativeState = bundle.getInt("clipboard_native");

        switch (type) {
            case "paste-value":
                evInterface.IEditDocument(3, 0, data, nativeState);
                break;
            case "paste-format":
                // Format paste does not use the clipboard data or native state; it calls the
                // format copy/paste entry with fixed arguments.
                evInterface.ISetFormCopyPaste(1, 0);
                break;
            case "paste-html":
                evInterface.IEditDocument(2, 1, data, nativeState);
                break;
            case "paste-text":
                evInterface.IEditDocument(2, 0, data, nativeState);
                break;
            case "paste-formula":
                evInterface.IEditDocument(6, 0, data, nativeState);
                break;
            case "paste-image":
                evInterface.IEditDocument(2, 2, data, nativeState);
                break;
            case "paste-sheet-format":
                evInterface.IEditDocument(4, 0, data, nativeState);
                break;
            default:
                return ActionResult.none();
        }

        return ActionResult.handledEmpty();
    }
}
