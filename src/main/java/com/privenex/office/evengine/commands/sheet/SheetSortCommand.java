/*
 * fire checks that the engine returns cell info and a sorting info object. It returns
 * ActionResult.none() if either is null and an empty handled result otherwise; it starts no sort
 * and changes no state.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SheetSortCommand extends DataFetcher {

    private EvInterface evInterface;

    public SheetSortCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        EV.SHEET_CELL_INFO cellInfo = this.evInterface.IGetCellInfo();
        if (cellInfo == null)
            return ActionResult.none();

        EV.SORTING_INFO sortingInfo = this.evInterface.EV().getSortingInfo();
        if (sortingInfo == null) {
            return ActionResult.none();
        }

        return ActionResult.handledEmpty();
    }
}
