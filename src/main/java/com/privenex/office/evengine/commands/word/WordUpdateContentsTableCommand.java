/*
 * Checks whether a table of contents can be updated and sends the update. canUse gives code 1 for
 * object control types with ordinals 33 to 35, or when IIsExistAutoTOC is false, and code 0
 * otherwise. fetch returns an empty bundle. fire fills a TABLE_OF_CONTENTS_EVENT with an operation
 * and a user label and passes it to ISetTableOfContentsEx.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

public class WordUpdateContentsTableCommand extends DataFetcher {

    private final EvInterface evInterface;

    public WordUpdateContentsTableCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int arg, ObjectControlType type) {
        // The check depends on enum ordinal positions, so reordering ObjectControlType changes
        // which types are excluded.
        boolean anyContentOnPage = false;
        // the command is unavailable for these object control types
        switch(type.ordinal()) {
            case 33:
            case 34:
            case 35:
                anyContentOnPage = false;
                break;

            default:
                anyContentOnPage = evInterface.IIsExistAutoTOC();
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
        return ActionResult.handledWithBundle(data);
    }

    @Override
    public ActionResult fire(Bundle data) {
        // The operation defaults to 3 and the label to an empty string when absent. Both fields
        // are set on the EV-provided event before it goes to the engine.
        int op = data.getInt("word_contents_operation", 3);
        String label = data.getString("word_contents_user_label", "");
        EV.TABLE_OF_CONTENTS_EVENT tocEvent = com.privenex.office.evengine.EvInterface.getInterface().EV().getTableOfContentsEvent();
        tocEvent.eOperation=op;
        tocEvent.szUserLabel=label;
        evInterface.ISetTableOfContentsEx(tocEvent);

        return ActionResult.handledEmpty();
    }
}
