/*
 * Reads and applies a time display format for the selected cells. fetch reports the current time
 * style and whether format code 5 is active. fire fills the engine's SHEET_FORMAT with code 5, the
 * caller's locale and the time style, then hands it to ISheetFormat.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

/**
 * Sheet format time command.
 */
public class CellDisplayFormatTimeCommand extends DataFetcher {

    private EvInterface evInterface;

    public CellDisplayFormatTimeCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle data) {
        EV.SHEET_FORMAT_INFO format = evInterface.IGetFormatInfo();
        // When no format info is available, callers get none instead of a bundle.
        if (format == null) {
            return ActionResult.none();
        }

        Bundle result = new Bundle();
        result.putInt("cell-display-format-time", format.wTime);
        // 5 is the same code that fire writes into nFormat.
        result.putBoolean("on", format.wFormat == 5);
        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle parameters) {
        EV.SHEET_FORMAT format = com.privenex.office.evengine.EvInterface.getInterface().EV().getSheetFormat();
        if (format == null) {
            return ActionResult.none();
        }

        format.nFormat = 5;
        // Bundle.getInt yields 0 when "locale" or the time key is absent, so a call with an empty
        // bundle still writes format 5 with language 0 and time 0.
        format.nLanguage = parameters.getInt("locale");
        format.nDateTerm = 0;
        format.nTime = parameters.getInt("cell-display-format-time");
        format.bUndo = 1;
        evInterface.ISheetFormat(format);

        return ActionResult.handledEmpty();
    }
}
