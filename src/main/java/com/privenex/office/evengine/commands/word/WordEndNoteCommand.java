/*
 * Calls ISetRefNote(3, -1) and ignores its Bundle. canUse returns code 1 while a header or footer
 * of type 1 or 2 is being edited in doc type 2, 3, 15 or 27. Otherwise it gives code 0 only to
 * commands 3, 132 and 135, and code 1 to the rest.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class WordEndNoteCommand extends DataFetcher {

    private EvInterface evInterface;

    public WordEndNoteCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int command, ObjectControlType objectControlType) {
        // Other doc types skip the header/footer check and go straight to the command test.
        switch(evInterface.IGetDocType()) {
            case 2:
            case 3:
            case 15:
            case 27:
                EV.HEADER_FOOTER_EDIT headerFooterEdit = evInterface.IGetHeaderFooterEdit();
                if(headerFooterEdit != null && (headerFooterEdit.eHeaderFooterType == 1 || headerFooterEdit.eHeaderFooterType == 2))
                    return ActionResult.withCode(1);
        }

        switch(command) {
            case 3:
            case 132:
            case 135:
                return ActionResult.withCode(0);
            default:
                return ActionResult.withCode(1);
        }
    }

    @Override
    public ActionResult fire(Bundle args) {
        evInterface.ISetRefNote(3, -1);
        return ActionResult.handledEmpty();
    }
}
