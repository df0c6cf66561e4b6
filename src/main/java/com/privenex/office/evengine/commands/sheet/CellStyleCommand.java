/*
 * Maps the selection's cell style to and from a string id. fetch has the engine fill a
 * SHEET_CELL_STYLE and returns nBuiltinId as a decimal string under "type". fire parses that
 * string back and passes the number to ICellStyle.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class CellStyleCommand extends DataFetcher {

    private EvInterface evInterface;

    public CellStyleCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle data) {
        EV.SHEET_CELL_STYLE style = com.privenex.office.evengine.EvInterface.getInterface().EV().getSheetCellStyle();
        if (style == null) {
            // This branch returns null, not an ActionResult, when the engine supplies no style
            // object.
            return null;
        }

        evInterface.IGetCellStyleInfo(style);

        Bundle result = new Bundle();
        result.putString("type", Integer.toString(style.nBuiltinId));
        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle parameters) {
        String type = parameters.getString("type", "");
        // A missing or empty "type" returns none before anything is parsed.
        if (TextUtils.isEmpty(type)) {
            return ActionResult.none();
        }

        // Integer.parseInt throws NumberFormatException for text such as "abc", so only decimal
        // ids like "12" reach ICellStyle.
        evInterface.ICellStyle(Integer.parseInt(type));
        return ActionResult.handledEmpty();
    }
}
