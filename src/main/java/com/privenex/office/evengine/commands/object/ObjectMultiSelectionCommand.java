/*
 * Switches multi-object selection on or off. canUse blocks it for some object types and wrap
 * types. fire first leaves cropping mode, then sends a character insert when the caret is shown in
 * frame type 2 or 4, and only then sets multi-select from the "on" flag.
 */
package com.privenex.office.evengine.commands.object;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class ObjectMultiSelectionCommand extends DataFetcher {

    private EvInterface evInterface;

    public ObjectMultiSelectionCommand(EvInterface ev) {
        this.evInterface = ev;
    }

    @Override
    public ActionResult canUse(int type, ObjectControlType uiType) {
        // Type 2, or types 5 to 9 with wrap type 1, give code 1; other wrap types and other object
        // types give code 2.
        switch (type) {
            case 2:
                return ActionResult.withCode(1);
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                int textWrapType = evInterface.IGetTextWrapType();
                switch (textWrapType) {
                    case 1:
                        return ActionResult.withCode(1);
                    case 0:
                    case 2:
                    case 3:
                    case 6:
                        return ActionResult.withCode(2);
                }
                break;
        }

        return ActionResult.withCode(2);
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        if (evInterface.IGetCroppingMode()) {
            evInterface.ISetCroppingMode(0, 1);
        }

        EV.CARET_INFO info = evInterface.IGetCaretInfo_Editor();
        if (info != null) {
            // Runs only when the caret info is non-null and its bCaret is 1, and is done before
            // the multi-select mode changes.
            if ((info.bCaret == 1)) {
                if (info.nFrameType == 2
                        || info.nFrameType == 4) {
                    evInterface.ICharInsert(3, 9, 1, 0);
                }
            }
        }

        // A missing "on" reads as false and turns multi-select off.
        boolean isOn = bundle.getBoolean("on");
        if (isOn)//multi select is on
            evInterface.ISetMultiSelect(1);
        else//multi select is off
            evInterface.ISetMultiSelect(0);

        return ActionResult.handledEmpty();
    }
}
