/*
 * Inserts a horizontal or vertical text box, and picks canUse's code from the doc type and the
 * editor status.
 */
package com.privenex.office.evengine.commands.common;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class TextBoxCommand extends DataFetcher
{
    private EvInterface evInterface;

    public TextBoxCommand(EvInterface evInterface)
    {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int id, ObjectControlType controlType)
    {
        int nDocType = evInterface.IGetDocType();

        long nEditStatus;
        switch (nDocType)
        {
            case 10:
            case 19:
                // Doc types 10 and 19 give code 2 without reading the editor status.
                return ActionResult.withCode(2);
            default:
                nEditStatus = evInterface.IGetEditStauts_Editor();
                // Code 2 results only when bits 31 to 63 of the status are all set, as with a
                // negative int widened to long; e.g. -1 or 0xFFFFFFFF80000000L give code 2, while
                // the positive 0x80000000L masks to 0x80000000L and gives code 1.
                if ((nEditStatus & 0xFFFFFFFF80000000L) != 0xFFFFFFFF80000000L)
                    return ActionResult.withCode(1);
                return ActionResult.withCode(2);
        }
    }

    @Override
    public ActionResult fire(Bundle parameters)
    {
        int docType = parameters.getInt("doc-type");
        String type = parameters.getString("type");
        if (TextUtils.isEmpty(type))
            return ActionResult.none();

        switch (type)
        {
            case "horizontal":
                evInterface.IInsertTextBox(false, true);
                break;
            case "vertical":
                evInterface.IInsertTextBox(true, true);
                break;
            default:
                return ActionResult.none();
        }
        return ActionResult.handledEmpty();
    }
}
