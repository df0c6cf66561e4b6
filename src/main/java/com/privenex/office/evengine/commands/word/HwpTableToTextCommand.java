/*
 * Converts the current table to text. canUse returns code 2 when ICanTableToText reports true and
 * code 1 otherwise, and fire fills a TABLE_TO_TEXT structure from args and passes it to
 * ITableToText.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class HwpTableToTextCommand extends DataFetcher {
    private final EvInterface editor;

    public HwpTableToTextCommand(EvInterface editor) {
        this.editor = editor;
    }

    @Override
    public ActionResult canUse(int roleType, ObjectControlType controlType) {
        if (editor.ICanTableToText()) {
            return ActionResult.withCode(2);
        } else {
            return ActionResult.withCode(1);
        }
    }

    @Override
    public ActionResult fire(Bundle args) {
        // Missing keys give 0 for delimiter_type and null for delimiter_text, and both are passed
        // to the editor without checks.
        int delimiterType = args.getInt("delimiter_type");
        String delimiterText = args.getString("delimiter_text");

        // The structure comes from the shared EvInterface instance, not from the injected editor.
        EV.TABLE_TO_TEXT info = com.privenex.office.evengine.EvInterface.getInterface().EV().getTableToText();
        info.eDelimiterType = delimiterType;
        info.pString = delimiterText;
        editor.ITableToText(info);
        return ActionResult.handledEmpty();
    }
}
