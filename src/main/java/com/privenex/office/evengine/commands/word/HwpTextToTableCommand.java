/*
 * Converts text into a table. canUse returns code 2 when ICanTextToTable reports true and code 1
 * otherwise. fetch has the editor fill a delimiter info structure and returns only its delimiter
 * type. fire copies the delimiter type, the delimiter text and a keep flag from args into a
 * TEXT_TO_TABLE structure and hands it to ITextToTable.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class HwpTextToTableCommand extends DataFetcher {
    private final EvInterface editor;

    public HwpTextToTableCommand(EvInterface editor) {
        this.editor = editor;
    }

    @Override
    public ActionResult canUse(int roleType, ObjectControlType controlType) {
        if (editor.ICanTextToTable()) {
            return ActionResult.withCode(2);
        } else {
            return ActionResult.withCode(1);
        }
    }

    @Override
    public ActionResult fetch(Bundle args) {
        Bundle result = new Bundle();
        // The info object is taken from the shared EvInterface instance and filled in place by the
        // editor, so it must be requested before the editor call.
        EV.TEXT_DELIMITER_COLUMN_ROW_INFO info = com.privenex.office.evengine.EvInterface.getInterface().EV().getTextDelimiterColumnRowInfo();
        editor.IGetTextDelimiterColumnRowInfo(info);
        result.putInt("delimiter_type", info.eDelimiterType);
        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle args) {
        int delimiterType = args.getInt("delimiter_type");
        String delimiterText = args.getString("delimiter_text");
        // keep_delimiter has an explicit default of false; a missing delimiter_type still reads as
        // 0 and a missing delimiter_text as null.
        boolean keepDelimiter = args.getBoolean("keep_delimiter", false);

        EV.TEXT_TO_TABLE info = com.privenex.office.evengine.EvInterface.getInterface().EV().getTextToTable();
        info.eDelimiterType = delimiterType;
        info.pString = delimiterText;
        info.bKeepDelimiter = keepDelimiter;
        editor.ITextToTable(info);
        return ActionResult.handledEmpty();
    }
}
