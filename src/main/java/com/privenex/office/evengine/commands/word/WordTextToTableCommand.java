/*
 * Turns text into a table through the engine. fetch fills a delimiter-info object from the
 * request, lets the engine analyse the text, and reports the chosen delimiter type, row count and
 * column count. fire builds a text-to-table request from the caller's row, column, new column, fit
 * type, width, delimiter type and delimiter text, then hands it to ITextToTable. fire reads the
 * same row, column and delimiter_type keys that fetch writes, plus its own keys. canUse only
 * checks whether the engine allows text-to-table at all.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

public class WordTextToTableCommand extends DataFetcher {
    
    private final EvInterface evInterface;

    public WordTextToTableCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int arg, ObjectControlType type) {
        // Code 1 when ICanTextToTable is false, code 2 otherwise.
        if(!evInterface.ICanTextToTable()) return ActionResult.withCode(1);
        return ActionResult.withCode(2);
    }

    @Override
    public ActionResult fetch(Bundle requestData) {
        Bundle data = new Bundle();

        boolean delimiterGiven=false;
        int requestDelimiterType=0;
        int requestDelimiterSubType=0;
        // A null request, or one without delimiter_type, leaves type and sub type at 0.
        // delimiter_text is read only when delimiter_type is present, and it is read as an int
        // character code, not as a string.
        if(requestData!=null) {
            if(requestData.containsKey("delimiter_type")) {
                requestDelimiterType = requestData.getInt("delimiter_type",0);
                delimiterGiven=true;

                if(requestData.containsKey("delimiter_text")) {
                    requestDelimiterSubType = requestData.getInt("delimiter_text", 0);
                }
            }
        }

        // The info object is primed with the requested type and code, and the engine then writes
        // back the detected type and the counts per delimiter.
        EV.TEXT_DELIMITER_COLUMN_ROW_INFO info = com.privenex.office.evengine.EvInterface.getInterface().EV().getTextDelimiterColumnRowInfo();
        info.eDelimiterType = requestDelimiterType;
        info.nEtcCode = (short) requestDelimiterSubType;

        evInterface.IGetTextDelimiterColumnRowInfo(info);

        int typeToUse = info.eDelimiterType;
        // A caller-given type wins only when the sub type is not comma, newline or tab. Example:
        // type 6 with code ';' keeps 6, while code ',' falls back to the engine's detected
        // info.eDelimiterType.
        if(delimiterGiven) {

             if (requestDelimiterSubType != (int)',' && requestDelimiterSubType != (int)'\n' && requestDelimiterSubType != (int)'\t') {
                typeToUse = requestDelimiterType;
            }
        }

        data.putInt("delimiter_type", typeToUse);

        int rows = info.nRow;
        int columns;
        // Type 1 gives one column, 2 uses nTabColumn, 3 nCommaColumn and 6 nEtcColumn plus
        // nEtcCode as property-id. Any other type returns an unhandled result carrying only
        // delimiter_type.
        switch (typeToUse) {
            default:
                return new ActionResult(false, 0, data);
            case 1:
                columns = 1;
                break;
            case 2:
                columns = info.nTabColumn;
                break;
            case 3:
                columns = info.nCommaColumn;
                break;
            case 6:
                columns = info.nEtcColumn;
                data.putInt("property-id",info.nEtcCode);
                break;
        }

        data.putInt("row", rows);
        data.putInt("column", columns);
        return ActionResult.handledWithBundle(data);
    }

    @Override
    public ActionResult fire(Bundle data) {

        int column = data.getInt("column");
        int newColumn = data.getInt("new_column");
        int row = data.getInt("row");
        int autoFit = data.getInt("auto_fit_type");
        int width = data.getInt("width");
        int dealimiterType = data.getInt("delimiter_type");
        String pString = data.getString("delimiter_text");

        EV.TEXT_TO_TABLE ttt = com.privenex.office.evengine.EvInterface.getInterface().EV().getTextToTable();
        ttt.nRow = row;
        ttt.nColumn = column;
        ttt.nNewColumn = newColumn;
        ttt.eAutoCustomType = autoFit;
        // A width of 0 leaves nFixedColWidth as the EV object already holds it. Any other width is
        // multiplied by 1000, so 5 becomes 5000.
        if (width != 0) ttt.nFixedColWidth = width * 1000;
        ttt.eDelimiterType = dealimiterType;
        ttt.pString = pString;

        evInterface.ITextToTable(ttt);

        return ActionResult.handledEmpty();
    }
}
