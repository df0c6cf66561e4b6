/*
 * Runs a one-key ascending sort around the active cell. fire asks the engine for a possibly
 * extended sort range. On status 1 it builds a single ascending key from the active column and
 * sorts; on other known codes it stores an error tag. fetch returns that tag once under
 * "sheet-sort-error-msg", so fire must run before fetch for an error to reach the caller.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SheetSortAscendingCommand extends DataFetcher {

    private EvInterface evInterface;
    /**
     * Holds the error tag from the last fire until the next fetch; null means no error is pending.
     */
    private String mErrorMessage = null;

    public SheetSortAscendingCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle bundle) {
        Bundle result = new Bundle();
        if (mErrorMessage != null) {
            result.putString("sheet-sort-error-msg", mErrorMessage);
        }
        // Clearing after each read means an error is reported only once.
        mErrorMessage = null;
        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        // The extend status is passed into IGetSortRange, which fills the shared range object and
        // returns a status code.
        int extendStatus = this.evInterface.ICanExtendSortRange();
        EV.RANGE range = this.evInterface.EV().getRange();
        int ret = this.evInterface.IGetSortRange(range, extendStatus);
        switch(ret) {
        case 1:
            {
                EV.SHEET_CELL_INFO sci = this.evInterface.IGetCellInfo();
                EV.SORTING_INFO sortingInfo = this.evInterface.EV().getSortingInfo();
                // The sorting info and detail info are objects obtained from EV(), so both are
                // cleared before they are filled.
                sortingInfo.clear();

                // Existing key info is loaded first, then the detail array is replaced by a single
                // fresh entry.
                this.evInterface.ISheetGetSortKeyInfoExtend(sortingInfo);
                EV.SHEET_SORT_DETAIL_INFO detailInfo = this.evInterface.EV().getSheetSortDetailInfo();
                detailInfo.clear();
                sortingInfo.pSortDetailInfoArray = new EV.SHEET_SORT_DETAIL_INFO[1];
                sortingInfo.pSortDetailInfoArray[0] = detailInfo;
                sortingInfo.pSortDetailInfoArray[0].bAscendingSort = true;

                // Falls back to key column 1 when the active cell is outside the range. That means
                // left of nCol1, right of nCol2, or more than one row above nRow1 or below nRow2.
                if (range.nCol1 > sci.tActiveRange.nCol1 ||
                    range.nRow1 > sci.tActiveRange.nRow1 + 1 ||
                    range.nCol2 < sci.tActiveRange.nCol1 ||
                    range.nRow2 < sci.tActiveRange.nRow1 - 1) {
                    sortingInfo.pSortDetailInfoArray[0].nIndex = 1;
                } else {
                    // Otherwise the key is the active column's 1-based position in the range. For
                    // example, a range starting at column 3 with active column 5 gives 5 - 3 + 1 =
                    // 3.
                    sortingInfo.pSortDetailInfoArray[0].nIndex = sci.tActiveRange.nCol1 - range.nCol1 + 1;
                    if (sortingInfo.pSortDetailInfoArray[0].nIndex == 0)
                        sortingInfo.pSortDetailInfoArray[0].nIndex = 1;
                }

                sortingInfo.nKeyCount = 1;

                this.evInterface.ISheetSortExtend(sortingInfo);

                break;
            }
        // Any return code other than 1, -32, -1 or 0 runs no sort and leaves mErrorMessage as it
        // was.
        case -32:
            mErrorMessage = "multi-selection";
            break;
        case -1:
            mErrorMessage = "protected-sheet";
            break;
        case 0:
            mErrorMessage = "internal";
            break;
        }

        return ActionResult.handledEmpty();
    }

}
