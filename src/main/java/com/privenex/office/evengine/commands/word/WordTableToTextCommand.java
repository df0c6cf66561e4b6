/*
 * Converts the current table to text with a delimiter the caller chooses. The command is usable
 * only when ICanTableToText reports true.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class WordTableToTextCommand extends DataFetcher {

    private final EvInterface evInterface;

    public WordTableToTextCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int docType, ObjectControlType objectControlType) {
        // Returns code 1 when conversion is not possible and code 2 otherwise, regardless of the
        // document type.
        if (!evInterface.ICanTableToText()) {
            return ActionResult.withCode(1);
        }

        return ActionResult.withCode(2);
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        // Missing keys read as 0, null and false through the standard Bundle getters, and those
        // values are passed on as they are.
        int delimiterType = bundle.getInt("delimiter_type");
        String delimiterText = bundle.getString("delimiter_text");
        boolean convertNestedTable = bundle.getBoolean("convert_nested_table");

        // The TABLE_TO_TEXT object taken from EV is filled field by field and then handed to
        // ITableToText.
        EV.TABLE_TO_TEXT tableToText = com.privenex.office.evengine.EvInterface.getInterface().EV().getTableToText();
        tableToText.eDelimiterType = delimiterType;
        tableToText.pString = delimiterText;
        tableToText.bOverlapTable = convertNestedTable;

        evInterface.ITableToText(tableToText);

        return ActionResult.handledEmpty();
    }
}
