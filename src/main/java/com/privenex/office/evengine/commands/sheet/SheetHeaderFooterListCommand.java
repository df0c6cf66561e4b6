/*
 * Supplies the header/footer list screen with the current page number, the total page count and
 * the current sheet name; the command is always offered with code 2 and fire does nothing.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class SheetHeaderFooterListCommand extends DataFetcher {
    private final EvInterface evInterface;

    public SheetHeaderFooterListCommand(final EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int id, ObjectControlType objectType) {
        return ActionResult.withCode(2);
    }

    @Override
    public ActionResult fetch(Bundle params) {
        EV.CONFIG_INFO stConfigInfo = evInterface.IGetConfig();
        // String concatenation turns the ints into decimal text; for example, nCurPage 3 and
        // nTotalPages 12 become "3" and "12".
        params.putString("header_footer_page", "" + stConfigInfo.nCurPage);
        params.putString("header_footer_pages", "" + stConfigInfo.nTotalPages);

        EV.SHEET_INFO sheetInfo = com.privenex.office.evengine.EvInterface.getInterface().EV().getSheetInfo();
        // Clears the shared sheet info before refilling it, so values left over from earlier use
        // are reset before the query.
        sheetInfo.clear();
        evInterface.IGetSheetInfo(sheetInfo, evInterface.IGetCurrentSheetIndex());
        params.putString("header_footer_sheet_name", sheetInfo.szSheetName);

        return ActionResult.handled(params);
    }

    @Override
    public ActionResult fire(Bundle params) {
        return ActionResult.handledEmpty();
    }
}
