/*
 * Uses the same gating and firing as WordUpdateContentsTableCommand, with two differences.
 * Availability comes from the caret's bInImageToc flag instead of IIsExistAutoTOC, and fire
 * defaults the operation to 2 instead of 3. fetch also returns the engine's current user label
 * from IGetTableOfContentsEx.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

public class WordUpdateFiguresTableCommand extends DataFetcher {

    private final EvInterface evInterface;

    public WordUpdateFiguresTableCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int arg, ObjectControlType type) {
        boolean anyContentOnPage = false;
        // the command is unavailable for these object control types
        switch(type.ordinal()) {
            // Ordinals 33 to 35 skip the caret query and give code 1. Like the contents command,
            // this depends on the enum's order.
            case 33:
            case 34:
            case 35:
                anyContentOnPage = false;
                break;

            default:
                anyContentOnPage = evInterface.IGetCaretInfo_Editor().bInImageToc;
                break;
        }

        if(!anyContentOnPage) {
            return ActionResult.withCode(1);
        }
        else {
            return ActionResult.withCode(0);
        }
    }

    @Override
    public ActionResult fetch(Bundle requestData) {
        Bundle data = new Bundle();
        // The label comes from the engine's current contents settings, so the caller can show it
        // before firing.
        data.putString("word_contents_user_label", evInterface.IGetTableOfContentsEx().szUserLabel);
        return ActionResult.handledWithBundle(data);
    }

    @Override
    public ActionResult fire(Bundle data) {
        // A missing operation falls back to 2 and a missing label to an empty string.
        int op = data.getInt("word_contents_operation", 2);
        String label = data.getString("word_contents_user_label", "");
        EV.TABLE_OF_CONTENTS_EVENT tocEvent = com.privenex.office.evengine.EvInterface.getInterface().EV().getTableOfContentsEvent();
        tocEvent.eOperation=op;
        tocEvent.szUserLabel=label;
        evInterface.ISetTableOfContentsEx(tocEvent);

        return ActionResult.handledEmpty();
    }
}
